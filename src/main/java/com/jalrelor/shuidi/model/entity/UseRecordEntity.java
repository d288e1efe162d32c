/*
 * Describes one usage record. intervalTime and startTime are longs read from interval_time and
 * start_time, acctsessiontime is read by field name, and two start-time strings come from the _his
 * and _ymd keys. The string getters turn null into an empty string, and the longs are 0 when their
 * keys are absent.
 */
package com.jalrelor.shuidi.model.entity;

import com.google.gson.annotations.SerializedName;

public class UseRecordEntity {
    /**
     * Declared as long rather than int, so it can hold values beyond int range.
     */
    @SerializedName("interval_time")
    private long intervalTime;
    @SerializedName("start_time")
    private long startTime;
    private String acctsessiontime;
    @SerializedName("acctstarttime_his")
    private String acctstarttimeHis;
    @SerializedName("acctstarttime_ymd")
    private String acctstarttimeYmd;

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getAcctsessiontime() {
        if(acctsessiontime==null){
            return "";
        }
        return acctsessiontime;
    }

    public void setAcctsessiontime(String acctsessiontime) {
        this.acctsessiontime = acctsessiontime;
    }

    public String getAcctstarttimeHis() {
        if(acctstarttimeHis==null){
            return "";
        }
        return acctstarttimeHis;
    }

    public void setAcctstarttimeHis(String acctstarttimeHis) {
        this.acctstarttimeHis = acctstarttimeHis;
    }

    public String getAcctstarttimeYmd() {
        if(acctstarttimeYmd==null){
            return "";
        }
        return acctstarttimeYmd;
    }

    public void setAcctstarttimeYmd(String acctstarttimeYmd) {
        this.acctstarttimeYmd = acctstarttimeYmd;
    }
}
