package com.proxy.tormedex;

public final class R {
    private R() {
    }
    public static final class string{
        private string() {
        }

        public static final int app_name=2131689502;
    }

    public static final class style{
        private style() {
        }

        public static final int ProxyDialog=2131755200;
    }
}
