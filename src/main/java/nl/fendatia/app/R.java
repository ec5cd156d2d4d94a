package nl.fendatia.app;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int ic_launcher_background = 2131099764;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_push = 2131231012;
        public static int ic_splash = 2131231016;
        public static int splash = 2131231091;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131492894;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131886109;
        public static int custom_url_scheme = 2131886151;
        public static int gcm_defaultSenderId = 2131886171;
        public static int google_api_key = 2131886173;
        public static int google_app_id = 2131886174;
        public static int google_crash_reporting_api_key = 2131886175;
        public static int google_storage_bucket = 2131886176;
        public static int package_name = 2131886287;
        public static int project_id = 2131886294;
        public static int title_activity_main = 2131886309;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131951627;
        public static int AppTheme_NoActionBar = 2131951629;
        public static int AppTheme_NoActionBarLaunch = 2131951630;
    }

    public static final class xml {
        private xml() {}

        public static int config = 2132082688;
        public static int file_paths = 2132082689;
    }
}
