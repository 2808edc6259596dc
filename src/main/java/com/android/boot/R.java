package com.android.boot;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int cst_accent = 2131034159;
        public static int cst_accent_2 = 2131034160;
        public static int cst_bg_alt = 2131034161;
        public static int cst_bg_main = 2131034162;
        public static int cst_btn_primary_bg_end = 2131034163;
        public static int cst_btn_primary_bg_start = 2131034164;
        public static int cst_btn_primary_stroke = 2131034165;
        public static int cst_btn_secondary_bg_end = 2131034166;
        public static int cst_btn_secondary_bg_start = 2131034167;
        public static int cst_btn_secondary_stroke = 2131034168;
        public static int cst_card_bg = 2131034169;
        public static int cst_chip_bg = 2131034170;
        public static int cst_chip_stroke = 2131034171;
        public static int cst_danger = 2131034172;
        public static int cst_divider = 2131034173;
        public static int cst_meter_fill = 2131034174;
        public static int cst_meter_track = 2131034175;
        public static int cst_panel_bg = 2131034176;
        public static int cst_panel_header_bg = 2131034177;
        public static int cst_panel_stroke = 2131034178;
        public static int cst_shadow = 2131034179;
        public static int cst_success = 2131034180;
        public static int cst_text_muted = 2131034181;
        public static int cst_text_on_primary = 2131034182;
        public static int cst_text_on_secondary = 2131034183;
        public static int cst_text_primary = 2131034184;
        public static int cst_text_secondary = 2131034185;
        public static int cst_warning = 2131034186;
    }

    public static final class dimen {
        private dimen() {}

        public static int cst_hud_badge_min_w = 2131099741;
        public static int cst_hud_height = 2131099742;
        public static int cst_hud_icon_size = 2131099743;
        public static int cst_pad_10 = 2131099744;
        public static int cst_pad_12 = 2131099745;
        public static int cst_pad_16 = 2131099746;
        public static int cst_pad_2 = 2131099747;
        public static int cst_pad_20 = 2131099748;
        public static int cst_pad_24 = 2131099749;
        public static int cst_pad_4 = 2131099750;
        public static int cst_pad_6 = 2131099751;
        public static int cst_pad_8 = 2131099752;
        public static int cst_radius_l = 2131099753;
        public static int cst_radius_m = 2131099754;
        public static int cst_radius_s = 2131099755;
        public static int cst_radius_xl = 2131099756;
        public static int cst_radius_xs = 2131099757;
        public static int cst_stroke_hair = 2131099758;
        public static int cst_stroke_m = 2131099759;
        public static int cst_stroke_s = 2131099760;
        public static int cst_text_l = 2131099761;
        public static int cst_text_m = 2131099762;
        public static int cst_text_s = 2131099763;
        public static int cst_text_xl = 2131099764;
        public static int cst_text_xs = 2131099765;
        public static int cst_text_xxl = 2131099766;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_icon_fg = 2131165303;
        public static int ic_help = 2131165328;
        public static int ic_launcher_background = 2131165330;
        public static int ic_pause = 2131165338;
        public static int ic_play = 2131165339;
        public static int ic_restart = 2131165340;
        public static int ic_sound_off = 2131165342;
        public static int ic_sound_on = 2131165343;
        public static int ui_badge = 2131165419;
        public static int ui_button_danger = 2131165420;
        public static int ui_button_icon = 2131165421;
        public static int ui_button_primary = 2131165422;
        public static int ui_button_secondary = 2131165423;
        public static int ui_card = 2131165424;
        public static int ui_chip = 2131165425;
        public static int ui_dialog = 2131165426;
        public static int ui_divider = 2131165427;
        public static int ui_meter_fill = 2131165428;
        public static int ui_meter_track = 2131165429;
        public static int ui_panel = 2131165430;
        public static int ui_panel_header = 2131165431;
        public static int ui_toast = 2131165432;
    }

    public static final class id {
        private id() {}

        public static int btn_how_to_play_menu = 2131230808;
        public static int btn_start_game = 2131230809;
        public static int game_view = 2131230897;
        public static int menu_screen = 2131230960;
        public static int txt_how_to_play_menu = 2131231156;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int app_icon = 2131558400;
        public static int ic_launcher = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_round = 2131558403;
    }

    public static final class raw {
        private raw() {}

        public static int bgm = 2131689472;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131755036;
        public static int badges = 2131755038;
        public static int btn_how_to_play = 2131755045;
        public static int btn_menu = 2131755046;
        public static int btn_mute = 2131755047;
        public static int btn_restart = 2131755048;
        public static int btn_resume = 2131755049;
        public static int btn_start = 2131755050;
        public static int cleared = 2131755062;
        public static int energy = 2131755063;
        public static int failed = 2131755069;
        public static int health = 2131755070;
        public static int how_to_play_text = 2131755072;
        public static int level_1 = 2131755075;
        public static int level_2 = 2131755076;
        public static int level_3 = 2131755077;
        public static int level_4 = 2131755078;
        public static int level_5 = 2131755079;
        public static int level_6 = 2131755080;
        public static int level_select = 2131755081;
        public static int next_level = 2131755182;
        public static int paused = 2131755188;
        public static int score = 2131755189;
        public static int tagline = 2131755197;
        public static int tap_to_start = 2131755198;
        public static int time = 2131755199;
    }

    public static final class style {
        private style() {}

        public static int TextAppearance_Game_Body = 2131821011;
        public static int TextAppearance_Game_Caption = 2131821012;
        public static int TextAppearance_Game_HudLabel = 2131821013;
        public static int TextAppearance_Game_HudValue = 2131821014;
        public static int TextAppearance_Game_Subtitle = 2131821015;
        public static int TextAppearance_Game_Title = 2131821016;
        public static int Theme_ClockworkCourier = 2131821095;
        public static int Widget = 2131821290;
        public static int Widget_Game = 2131821377;
        public static int Widget_Game_Badge = 2131821378;
        public static int Widget_Game_Button = 2131821379;
        public static int Widget_Game_Button_Icon = 2131821380;
        public static int Widget_Game_Button_Primary = 2131821381;
        public static int Widget_Game_Button_Secondary = 2131821382;
        public static int Widget_Game_Card = 2131821383;
        public static int Widget_Game_Chip = 2131821384;
        public static int Widget_Game_Meter = 2131821385;
        public static int Widget_Game_Panel = 2131821386;
    }
}
