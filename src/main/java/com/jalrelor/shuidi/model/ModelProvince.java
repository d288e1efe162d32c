package com.jalrelor.shuidi.model;

/**
 * A province of the senior mode's address dialog (pond/get_province).
 */
public class ModelProvince extends IpUseEntity {
    private int regionId;

    public int getRegionId() {
        return regionId;
    }
}
