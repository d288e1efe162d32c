package com.jalrelor.shuidi.model.entity;

/**
 * agreement has the same shape as in InitEntity (agreement.shuidi.user / agreement.shuidi.privacy).
 */
public class AboutEntity {
    private String qq;
    private InitEntity.AgreementBean agreement;

    public String getQq() {
        return qq;
    }

    public InitEntity.AgreementBean getAgreement() {
        return agreement;
    }
}
