package com.orhanobut.logger;

public abstract interface g {
    public abstract void a(String log, Object... args);
}
