package com.company.mediactrl;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        /**
         * The app name
         */
        public static final int app_name=2131755036;
    }
}
