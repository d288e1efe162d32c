package com.proxy.ivan;

public final class R {
    public static final class string {
        public static final int app_name = 2131755047;
        public static final int connected = 2131755057;
        public static final int connecting = 2131755058;
        public static final int disconnected = 2131755060;
    }
    public static final class style {
        public static final int ProxyDialog = 2131820771;
    }
}
