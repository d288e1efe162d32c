/*
 * Plain data holder for a claimed redemption code, the time it was claimed as an int, and an int
 * switch for showing the code. Each field has a getter and setter that apply no checks.
 */
package com.jalrelor.shuidi.model;

/**
 * 领取 CDK 获取的数据
 */
public class CDKModel {

    /**
     * 领取的兑换码
     */
    private String get_cdk;

    /**
     * 领取兑换码的时间
     */
    private int create_time;

    // 开关，展示兑换码
    private int show_cdk;

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getGet_cdk() {
        return get_cdk;
    }

    public void setGet_cdk(String get_cdk) {
        this.get_cdk = get_cdk;
    }

    public int getShow_cdk() {
        return show_cdk;
    }

    public void setShow_cdk(int show_cdk) {
        this.show_cdk = show_cdk;
    }
}
