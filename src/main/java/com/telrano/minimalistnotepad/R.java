package com.telrano.minimalistnotepad;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int drawer = 2131230886;
        public static final int drawer2 = 2131230887;
        public static final int drawer_layout = 2131230888;
        public static final int edMulti = 2131230894;
        public static final int main = 2131230963;

        private id() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int mytextview = 2131427421;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int agedpaper = 2131165298;
        public static final int btn_white_glossy = 2131165309;
        public static final int ic_launcher_background = 2131165317;
        public static final int ic_launcher_foreground = 2131165318;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034702;
        public static final int purple_500 = 2131034703;
        public static final int purple_700 = 2131034704;
        public static final int teal_200 = 2131034717;
        public static final int teal_700 = 2131034718;
        public static final int white = 2131034721;

        private color() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    public static final class style {
        public static final int Theme_MinimalistNotepad = 2131755592;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;

        private string() {
        }
    }
}
