/*
 * Holds configuration strings as a Gson model: @SerializedName binds each annotated field to its
 * JSON key, while allowance, records and terminal, having no annotation, bind by their field
 * names. Gson writes the fields directly, so setters don't run during parsing and an absent key
 * leaves its field null. Only getWaterRegAgreementUrl turns null into "".
 */
package com.jalrelor.shuidi.model;

import com.google.gson.annotations.SerializedName;

public class AppEntity {
    @SerializedName("user_record")
    private String userRecord;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    /**
     * The parameter keeps the JSON spelling agreement_url but writes agreementUrl.
     */
    public void setAgreementUrl(String agreement_url) {
        this.agreementUrl = agreement_url;
    }

    @SerializedName("agreement_url")
    private String agreementUrl;

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    @SerializedName("buyurl")
    private String buyUrl;

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    @SerializedName("helpurl")
    private String helpUrl;

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    @SerializedName("indexurl")
    private String indexUrl;

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    @SerializedName("activityurl")
    private String activityUrl;

    public String getUcenterUrl() {
        return ucenterUrl;
    }

    public void setUcenterUrl(String ucenterUrl) {
        this.ucenterUrl = ucenterUrl;
    }

    @SerializedName("ucenterurl")
    private String ucenterUrl;

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    /**
     * The JSON key water_about_url differs from the field name, so the field can be renamed but
     * the annotation string must stay.
     */
    @SerializedName("water_about_url")
    private String aboutUrl;

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    private String allowance;

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    private String records;

    public String getUserRecord() {
        return userRecord;
    }

    public void setUserRecord(String userRecord) {
        this.userRecord = userRecord;
    }

    private String terminal;

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    @SerializedName("service_url")
    private String serviceUrl;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @SerializedName("water_reg_agreement")
    private String waterRegAgreementUrl;

    public String getWaterRegAgreementUrl() {
        // Returns "" instead of null, unlike every other getter here, so callers can use the
        // result without a null check.
        return waterRegAgreementUrl == null ? "" : waterRegAgreementUrl;
    }

    public void setWaterRegAgreementUrl(String waterRegAgreementUrl) {
        this.waterRegAgreementUrl = waterRegAgreementUrl;
    }
}
