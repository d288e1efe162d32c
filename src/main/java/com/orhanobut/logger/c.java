package com.orhanobut.logger;

public abstract interface c  {
    public abstract void a(String tag, String log);
    
}
