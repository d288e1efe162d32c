package com.jalrelor.shuidi.model.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class ProvinceEnetity extends BaseIndexPinyinBean {
    private String province;
    private List<LineEntity> servList;
    /**
     * Named apart from province, which holds the province name.
     */
    private boolean isProvince;
    private boolean show;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince(boolean province) {
        isProvince = province;
    }

    public List<LineEntity> getServList() {
        return servList;
    }

    public void setServList(List<LineEntity> servList) {
        this.servList = servList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    // the index bar sorts and letters the provinces by their name
    @Override
    public String getTarget() {
        return province;
    }
}
