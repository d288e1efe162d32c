package com.jalrelor.shuidi.model;

/**
 * A line of the senior mode's lists (pond/ip_rand, pond/ip_use_list): mark is its IP, isCollect 1
 * when it is stored in a group; show opens its row's controls.
 */
public class IpModelEntity {
    private int id;
    private String lineId;
    private String region;
    private String city;
    private String mark;
    private String agreement;
    private String groupId;
    private int isCollect;
    private boolean show;

    public int getId() {
        return id;
    }

    public String getLineId() {
        return lineId;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public String getMark() {
        return mark;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
