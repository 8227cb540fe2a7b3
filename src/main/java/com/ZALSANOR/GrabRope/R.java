package com.ZALSANOR.GrabRope;

public final class R {
	public static final class attr {
    }
    public static final class drawable {
        public static final int icon = 0x7f020000;
    }
    public static final class raw {
        public static final int bird_hit = 0x7f030000;
        public static final int button_click = 0x7f030001;
        public static final int die = 0x7f030002;
        public static final int finish = 0x7f030003;
        public static final int fly = 0x7f030004;
        public static final int logo_effect = 0x7f030005;
        public static final int main_background_sound = 0x7f030006;
        public static final int mainmenu_sound = 0x7f030007;
        public static final int no_click = 0x7f030008;
        public static final int timpan = 0x7f030009;
    }
    public static final class string {
        public static final int app_name = 0x7f040000;
    }
}
