package com.jalrelor.shuidi.model;

import java.util.List;

/**
 * One page of the senior mode's collected or used lines (pond/ip_use_list).
 */
public class CollectUse {
    private List<IpModelEntity> list;

    public List<IpModelEntity> getList() {
        return list;
    }
}
