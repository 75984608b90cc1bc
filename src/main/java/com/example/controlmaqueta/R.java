package com.example.controlmaqueta;

public final class R {

    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;
        public static final int iot = 2131558402;
        public static final int mar = 2131558403;
        public static final int shark = 2131558404;

        private mipmap() {
        }
    }

    public static final class id {
        public static final int button = 2131230818;
        public static final int button2 = 2131230819;
        public static final int button3 = 2131230820;
        public static final int editText = 2131230894;
        public static final int editText2 = 2131230895;
        public static final int editText3 = 2131230896;
        public static final int editText4 = 2131230897;
        public static final int guideline = 2131230933;
        public static final int guideline2 = 2131230934;
        public static final int guideline3 = 2131230935;
        public static final int guideline4 = 2131230936;
        public static final int guideline5 = 2131230937;
        public static final int guideline6 = 2131230938;
        public static final int guideline7 = 2131230939;
        public static final int guideline8 = 2131230940;
        public static final int guideline9 = 2131230941;
        public static final int imageView = 2131230954;
        public static final int textView = 2131231183;
        public static final int textView2 = 2131231184;
        public static final int textView3 = 2131231185;
        public static final int textView4 = 2131231186;
        public static final int textView5 = 2131231187;
        public static final int textView6 = 2131231188;
        public static final int toggleButton = 2131231203;
        public static final int toggleButton2 = 2131231204;
        public static final int toggleButton3 = 2131231205;
        public static final int toggleButton4 = 2131231206;
        public static final int toggleButton5 = 2131231207;
        public static final int toggleButton6 = 2131231208;
        public static final int toggleButton7 = 2131231209;
        public static final int toggleButton8 = 2131231210;

        private id() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034840;
        public static final int purple_500 = 2131034841;
        public static final int purple_700 = 2131034842;
        public static final int teal_200 = 2131034855;
        public static final int teal_700 = 2131034856;
        public static final int white = 2131034859;

        private color() {
        }
    }

    public static final class style {
        public static final int Theme_ControlMaqueta = 2131821089;

        private style() {
        }
    }

    public static final class layout {
        public static final int activity_captura = 2131427356;
        public static final int activity_main = 2131427357;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165323;
        public static final int ic_launcher_foreground = 2131165324;

        private drawable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }

    public static final class raw {
        public static final int burbuja = 2131689472;
        public static final int clic01 = 2131689473;
        public static final int magia = 2131689474;
        public static final int tambor = 2131689475;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;

        private string() {
        }
    }
}
