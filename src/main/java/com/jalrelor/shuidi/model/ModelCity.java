package com.jalrelor.shuidi.model;

/**
 * A city of the senior mode's address filter (pond/get_city); kept as JSON in ConfigManager.
 */
public class ModelCity extends IpUseEntity {
    private int cityId;

    public int getCityId() {
        return cityId;
    }
}
