package com.jalrelor.shuidi.model;

/**
 * A collect group (pond/group_list); show marks the rows whose delete button is shown.
 */
public class CollectEntity extends IpUseEntity {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
