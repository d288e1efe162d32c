package com.orhanobut.logger;

public final class h {
    private int a = 2;
    private boolean b = true;
    private int c = 0;
    private d e = d.FULL;
    private c d_3;

    public final int a() {
        return a;
    }

    public final boolean b() {
        return b;
    }

    public final d c() {
        return e;
    }

    public final int d() {
        return c;
    }

    public final c e() {
        if (d_3 == null) d_3 = new a();
        return d_3;
    }
}
