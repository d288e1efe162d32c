/*
 * A package offer whose id, name, shown price and original price are read-only, while its ad URL,
 * ad visibility and selected state can be changed after creation.
 */
package com.jalrelor.shuidi.model.entity;

public class PackageEntity {
    private int id;
    private String name;
    private String showPrice;
    private int originPrice;
    private String adUrl;
    private boolean adShow;
    /**
     * Selection lives on the item itself, so each holder of this object sees the change.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
