/*
 * A mutable connection record whose fields are all strings: id, name, remote and local IP,
 * protocol, and start and close times. toString turns the whole object into JSON, so each field
 * name becomes a JSON key.
 */
package com.jalrelor.shuidi.model.entity;

import com.google.gson.Gson;

/**
 * The connection record LineManager keeps in SharedPreferences: toString gives the JSON that
 * LineManager reads back with Gson.
 */
public class lineUpEnetity {
    private String id;
    private String name;
    private String ip;
    private String localIp;
    /**
     * protocol has no setter, so a record built through the setters keeps protocol null.
     */
    private String protocol;
    private String starTime;
    private String closeTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    @Override
    public String toString() {
        // A new Gson is made on each call, and renaming a field changes its JSON key, so records
        // stored under the old key no longer read back into it.
        return new Gson().toJson(this);
    }
}
