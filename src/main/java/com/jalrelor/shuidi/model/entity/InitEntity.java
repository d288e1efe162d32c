/*
 * Holds startup settings, mostly URL strings, as Gson maps them. The underscored fields match
 * their JSON keys by name, while agreementUrl and zmServiceTerms take their keys from
 * @SerializedName. A nested AgreementBean holds a ShuidiBean with privacy and user strings. Only
 * getHelpurl, getAgreementUrl and getZmServiceTerms turn null into an empty string. The other
 * getters, and getAgreement, can return null when their key was absent.
 */
package com.jalrelor.shuidi.model.entity;

import com.google.gson.annotations.SerializedName;

public class InitEntity {
    private String helpurl;
    private String go_api_url;
    private String go_static_url;
    private String water_feedback_url;
    private String water_help_url;

    /**
     * Gson reads this from the key agreement_url. Renaming the field leaves that key alone, but
     * changing the annotation does not.
     */
    @SerializedName("agreement_url")
    private String agreementUrl;

    @SerializedName("zm_service_terms")
    private String zmServiceTerms;

    public String getWater_feedback_url() {
        return water_feedback_url;
    }

    public void setWater_feedback_url(String water_feedback_url) {
        this.water_feedback_url = water_feedback_url;
    }

    public String getHelpurl() {
        if (helpurl == null) {
            return "";
        }
        return helpurl;
    }

    public String getWater_help_url() {
        return water_help_url;
    }

    public void setWater_help_url(String water_help_url) {
        this.water_help_url = water_help_url;
    }

    public void setHelpurl(String helpurl) {
        this.helpurl = helpurl;
    }

    public String getAgreementUrl() {
        if (agreementUrl == null) {
            return "";
        }
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getZmServiceTerms() {
        if (zmServiceTerms == null) {
            return "";
        }
        return zmServiceTerms;
    }

    public void setZmServiceTerms(String zmServiceTerms) {
        this.zmServiceTerms = zmServiceTerms;
    }

    /**
     * Null when the response has no agreement object, so check it before calling getShuidi.
     */
    private AgreementBean agreement;

    public AgreementBean getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
    }

    /**
     * Mirrors the JSON object nested at agreement.shuidi, whose privacy and user strings Gson
     * reads by field name.
     */
    public static class AgreementBean {
        private ShuidiBean shuidi;

        public ShuidiBean getShuidi() {
            return shuidi;
        }

        public void setShuidi(ShuidiBean shuidi) {
            this.shuidi = shuidi;
        }

        public static class ShuidiBean {
            private String privacy;
            private String user;

            public String getPrivacy() {
                return privacy;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }
        }
    }

    public String getGo_api_url() {
        return go_api_url;
    }

    public void setGo_api_url(String go_api_url) {
        this.go_api_url = go_api_url;
    }

    public String getGo_static_url() {
        return go_static_url;
    }

    public void setGo_static_url(String go_static_url) {
        this.go_static_url = go_static_url;
    }
}
