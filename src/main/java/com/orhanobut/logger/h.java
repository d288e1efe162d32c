package com.orhanobut.logger;

public final class h {

    private c d_3;
    private int a;
    private boolean b;
    private int c;
    private d e;

    /**
     * Defaults: 2 and 0 for the integer settings, true for the flag, FULL for the mode.
     */
    public h() {
        a = 2;
        b = true;
        c = 0;
        e = d.FULL;
    }

    public final int a() {
        return a;
    }

    public final boolean b() {
        return b;
    }

    public final d c() {
        return this.e;
    }

    public final int d() {
        return this.c;
    }

    // lazily falls back to the logcat adapter
    public final c e() {
        // Created on first request and then reused, so repeated calls return the same adapter.
        if (d_3 == null) {
            d_3 = new a();
        }

        return d_3;
    }
}
