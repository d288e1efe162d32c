package com.jalrelor.shuidi.model;

/**
 * The custom JSON of a push message.
 */
public class PushMode {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String text;
        private String ticker;
        /**
         * "bind_phone" or "three_expire" picks the screen the notification opens.
         */
        private String activity;
        private String androidUrl;
        /** The version that a hot-patch push brings. */
        private int vCode;
        private String vName;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getTicker() {
            return ticker;
        }

        public String getActivity() {
            return activity;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public int getvCode() {
            return vCode;
        }

        public String getvName() {
            return vName;
        }
    }
}
