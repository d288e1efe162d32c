package com.orhanobut.logger;

public final class e {
    /**
     * Every call to the static entry point goes to this single shared instance.
     */
    private static g a = new f();

    private e() {
        // no instance
    }

    /**
     * Static front door; the arguments are passed on unchanged.
     */
    public static void a(String msg, Object... agrs) {
        a.a(msg,agrs);
    }


}
