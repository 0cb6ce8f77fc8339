package com.zenreria.videowallpaper;

public final class R {
    private R() {}

    public static final class mipmap {
        public static final int ic_ilauncher = 2131492896;
        public static final int ic_launcher_round = 2131492898;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131689501;
        public static final int error_wpsetter = 0x7f0f0030;

        private string() {}
    }

    public static final class xml {
        public static final int videowallpaper = 0x7f120007;

        private xml() {}
    }
}
