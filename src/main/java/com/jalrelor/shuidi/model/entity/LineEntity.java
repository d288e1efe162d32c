/*
 * Models the line list as a tree: a province entry (isProvince true) holds its lines in servList,
 * and a plain entry is one line. id, city and is_static have no setters, so only parsing fills
 * them, while the other fields can be changed in place.
 */
package com.jalrelor.shuidi.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A line, or (isProvince true) a whole province whose lines sit in servList. Serializable because
 * UserModel keeps the chosen line.
 */
public class LineEntity implements Serializable {
    private String id;
    private String ip;
    private String name;
    private String province;
    private String city;
    private String is_static;
    private String agreeType;
    private String selectType;
    /**
     * Each element is itself a LineEntity, so a province's lines carry the same fields and flags.
     */
    private List<LineEntity> servList;
    /**
     * False in a new object until setCheck or parsing sets it.
     */
    private boolean check;
    /**
     * Named apart from province, which holds the province name.
     */
    private boolean isProvince;

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getIs_static() {
        return is_static;
    }

    public String getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public List<LineEntity> getServList() {
        return servList;
    }

    public void setServList(List<LineEntity> servList) {
        this.servList = servList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isProvince() {
        return isProvince;
    }

    /**
     * Overloads setProvince(String): a boolean argument sets the isProvince flag and a String sets
     * the province name, so setProvince(true) and setProvince("Sichuan") change different fields.
     */
    public void setProvince(boolean province) {
        isProvince = province;
    }
}
