package com.jalrelor.shuidi.event;

import com.jalrelor.shuidi.model.ModelCity;

/**
 * A city picked in the address dialog for the senior mode list named by model; type "1" adds it
 * to the specified cities, anything else to the blocked ones.
 */
public final class FilterUpdateEvent {

    private ModelCity city;

    private String model;

    private String type;

    public FilterUpdateEvent(ModelCity city, String model, String type) {
        this.city = city;
        this.model = model;
        this.type = type;
    }

    public final ModelCity getCity() {
        return city;
    }

    public final String getModel() {
        return model;
    }

    public final String getType() {
        return type;
    }
}
