/*
 * Keeps the line-tab, software-setting and senior-mode choices in one serialized singleton, stored
 * by MDAppUtils under its own key. The first getInstance restores it, or makes a blank one if
 * nothing was stored. Setters then change only memory until save writes the whole object back, so
 * every change needs a save to survive a restart.
 */
package com.jalrelor.shuidi.manager;

import com.jalrelor.shuidi.model.MDAppUtils;

import java.io.Serializable;

/**
 * Settings of the line tab, the software setting screen and the senior mode (filters and city
 * lists), kept in the models' cache as AccountModel and UserModel are; save() writes them.
 */
public class ConfigManager implements Serializable {

    /**
     * The cache key; changing it orphans settings saved under the old one.
     */
    private static final String TAG = "config_zm";
    private static ConfigManager instance;

    /**
     * In a blank instance every int field is 0 and every String field is null, and that is what
     * readers get until a setter runs.
     */
    private int lineMode;
    private String softwareSetting;
    private int ipUsed;
    private int ipExpire;
    private int ipArea;
    private int useIndex;
    private int timeIndex;
    private int addressType;
    /** JSON lists of ModelCity: the specified and the blocked cities. */
    private String addressCities;
    private String shieldCities;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                // A blank instance is not stored here, unlike AccountModel's, so nothing reaches
                // the cache before the first save.
                Object ins = MDAppUtils.restoreObject(TAG);
                instance = ins == null ? new ConfigManager() : (ConfigManager) ins;
            }
        }
        return instance;
    }

    /**
     * Writes the whole object, all fields at once, replacing what was stored under TAG.
     */
    public void save() {
        MDAppUtils.saveObject(TAG, this);
    }

    public int getLineMode() {
        return lineMode;
    }

    public void setLineMode(int lineMode) {
        this.lineMode = lineMode;
    }

    public String getSoftwareSetting() {
        return softwareSetting;
    }

    public void setSoftwareSetting(String softwareSetting) {
        this.softwareSetting = softwareSetting;
    }

    public int getIpUsed() {
        return ipUsed;
    }

    public void setIpUsed(int ipUsed) {
        this.ipUsed = ipUsed;
    }

    public int getIpExpire() {
        return ipExpire;
    }

    public void setIpExpire(int ipExpire) {
        this.ipExpire = ipExpire;
    }

    public int getIpArea() {
        return ipArea;
    }

    public void setIpArea(int ipArea) {
        this.ipArea = ipArea;
    }

    public int getUseIndex() {
        return useIndex;
    }

    public void setUseIndex(int useIndex) {
        this.useIndex = useIndex;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getAddressCities() {
        return addressCities;
    }

    public void setAddressCities(String addressCities) {
        this.addressCities = addressCities;
    }

    public String getShieldCities() {
        return shieldCities;
    }

    public void setShieldCities(String shieldCities) {
        this.shieldCities = shieldCities;
    }
}
