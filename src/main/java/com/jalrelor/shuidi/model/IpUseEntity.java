package com.jalrelor.shuidi.model;

/**
 * An option of the senior mode's lists (a filter, a city, a province, a group): its name,
 * and show set on the one that is chosen.
 */
public class IpUseEntity {
    private String name;
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
