/*
 * Pairs two ActiveChlidEntity values, one and two, with plain getters and setters. Either one may
 * be null when it was never set.
 */
package com.jalrelor.shuidi.model.entity;

public class ActiveEntity {
    private ActiveChlidEntity one;

    public ActiveChlidEntity getOne() {
        return one;
    }

    public void setOne(ActiveChlidEntity one) {
        this.one = one;
    }

    public ActiveChlidEntity getTwo() {
        return two;
    }

    public void setTwo(ActiveChlidEntity two) {
        this.two = two;
    }

    private ActiveChlidEntity two;
}
