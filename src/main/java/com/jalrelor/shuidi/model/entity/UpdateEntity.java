package com.jalrelor.shuidi.model.entity;

import java.io.Serializable;

/**
 * The reply itself (code, ret_data) and the update info in ret_data share this class.
 */
public class UpdateEntity implements Serializable {
    private String code;
    private UpdateEntity ret_data;
    private String version;
    private String showVersion;
    private String desc;
    /**
     * "true" forces the update.
     */
    private String forceUpdate;
    private String downloadPath;

    public String getCode() {
        return code;
    }

    public UpdateEntity getRet_data() {
        return ret_data;
    }

    public String getVersion() {
        return version;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public String getDesc() {
        return desc;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getDownloadPath() {
        return downloadPath;
    }
}
