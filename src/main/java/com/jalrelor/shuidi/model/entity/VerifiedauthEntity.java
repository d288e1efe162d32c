/*
 * Carries a certify_id and a url as strings, both null until set. It is Serializable, so an
 * instance can be passed as serialized data.
 */
package com.jalrelor.shuidi.model.entity;

import java.io.Serializable;

public class VerifiedauthEntity implements Serializable {

    private String certify_id;
    private String url;

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
