/*
 * Carries two strings, beat_time and survive_time, as given. Nothing here parses or checks them,
 * and both stay null until set.
 */
package com.jalrelor.shuidi.model.entity;

public class HeartbeatEntity {
    private String beat_time;
    private String survive_time;

    public String getBeat_time() {
        return beat_time;
    }

    public void setBeat_time(String beat_time) {
        this.beat_time = beat_time;
    }

    public  String getSurvive_time() {
        return survive_time;
    }

    public  void setSurvive_time(String survive_time) {
        this.survive_time = survive_time;
    }
}
