/*
 * Holds the signed-in account and the server-given URLs in one Serializable singleton, cached by
 * MDAppUtils under TAG. getInstance restores it on first use, setters change only memory, and
 * writeToCache stores the whole object. Every String getter turns null into an empty string, so
 * callers never get null from them. clearCache resets the login fields and stores the result at
 * once, leaving the push token in place.
 */
package com.jalrelor.shuidi.model;

import java.io.Serializable;

/**
 * des:账号信息 (login name, password, session and the URLs the server hands out at start)
 */
public class AccountModel implements Serializable {
    /**
     * Assigned by getInstance and shared afterwards; writeToCache and clearCache store this same
     * object.
     */
    private static AccountModel instance;
    public static final String TAG = "account_zm";
    private String name;
    private String password;
    private String sessionId;
    private String token;
    /**
     * The push token; clearCache leaves it as is, so it survives a logout.
     */
    private String umToken;
    private String day;
    private String helpUrl;
    private String feedbackUrl;
    private String serviceUrl;
    private String agreement;
    private String privacyAgreement;
    private String go_api_url;
    private String go_static_url;
    /**
     * False in a fresh instance and after clearCache.
     */
    private boolean login;

    /**
     * Returns the shared instance, restored from the cache under TAG on first use.
     */
    public static AccountModel getInstance() {
        if (instance == null) {
            synchronized (AccountModel.class) {
                // A fresh instance is stored right away, so the next start restores it instead of
                // building another.
                Object ins = MDAppUtils.restoreObject(TAG);
                if (ins == null) {
                    ins = new AccountModel();
                    MDAppUtils.saveObject(TAG, ins);
                }
                instance = (AccountModel) ins;
            }
        }
        return instance;
    }

    /**
     * Needed after any setter: setters change only this in-memory object, and the cache holds
     * whatever was last written.
     */
    public void writeToCache() {
        MDAppUtils.saveObject(TAG, this);
    }

    /**
     * 清除缓存: the login data goes, the URLs from the server stay.
     */
    public void clearCache() {
        // Cleared fields become empty strings rather than null, which matches what the getters
        // would return anyway.
        name = "";
        password = "";
        sessionId = "";
        token = "";
        day = "";
        login = false;
        // Stored at once, so the logout holds even without a later writeToCache.
        MDAppUtils.saveObject(TAG, this);
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getName() {
        // A fresh instance has no name, so this returns "", and callers can compare or concatenate
        // without a null check.
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        if (password == null) {
            return "";
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionId() {
        if (sessionId == null) {
            return "";
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        if (token == null) {
            return "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUmToken() {
        if (umToken == null) {
            return "";
        }
        return umToken;
    }

    public void setUmToken(String umToken) {
        this.umToken = umToken;
    }

    public String getDay() {
        if (day == null) {
            return "";
        }
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHelpUrl() {
        if (helpUrl == null) {
            return "";
        }
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getFeedbackUrl() {
        if (feedbackUrl == null) {
            return "";
        }
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getServiceUrl() {
        if (serviceUrl == null) {
            return "";
        }
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getAgreement() {
        if (agreement == null) {
            return "";
        }
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getPrivacyAgreement() {
        if (privacyAgreement == null) {
            return "";
        }
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getGo_api_url() {
        if (go_api_url == null) {
            return "";
        }
        return go_api_url;
    }

    public void setGo_api_url(String go_api_url) {
        this.go_api_url = go_api_url;
    }

    public String getGo_static_url() {
        if (go_static_url == null) {
            return "";
        }
        return go_static_url;
    }

    public void setGo_static_url(String go_static_url) {
        this.go_static_url = go_static_url;
    }
}
