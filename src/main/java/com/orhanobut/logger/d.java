package com.orhanobut.logger;

public enum d {
    FULL,
    NONE
}
