package com.orhanobut.logger;

public final class e {
    private static g a = new f();

    private e() {
    }

    public static void a(String log, Object... args) {
        a.a(log, args);
    }
}
