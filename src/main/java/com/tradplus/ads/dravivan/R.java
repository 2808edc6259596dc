package com.tradplus.ads.dravivan;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int exported_flag = 2130968583;

        private bool() {
        }
    }

    public static final class color {
        public static int ad_close_dra_solid = 2131034910;
        public static int black = 2131035262;
        public static int card_view_dra_solid = 2131035283;
        public static int co_26 = 2131035284;
        public static int co_app_name = 2131035285;
        public static int co_card_view_bg = 2131035286;
        public static int co_container_video_view_bg = 2131035287;
        public static int co_cta_ed1 = 2131035288;
        public static int co_desc = 2131035289;
        public static int co_desc_80 = 2131035290;
        public static int co_end_card1_cta_dra = 2131035291;
        public static int co_end_card1_desc = 2131035292;
        public static int co_end_card1_title = 2131035293;
        public static int co_endcard = 2131035294;
        public static int co_land_scape_line = 2131035295;
        public static int co_normal = 2131035296;
        public static int co_press = 2131035297;
        public static int co_tv_count = 2131035298;
        public static int co_white = 2131035299;
        public static int cta_button_color = 2131035315;
        public static int end_card1_cta_button_color = 2131035337;
        public static int no_ad_cta_button_color = 2131035472;
        public static int purple_200 = 2131035477;
        public static int purple_500 = 2131035478;
        public static int purple_700 = 2131035479;
        public static int teal_200 = 2131035483;
        public static int teal_700 = 2131035484;
        public static int volume_dra_solid = 2131035508;
        public static int white = 2131035509;
        public static int zmoticoo_icon_solid = 2131035510;

        private color() {
        }
    }

    public static final class dimen {
        public static int ad_100dp = 2131100470;
        public static int ad_10dp = 2131100471;
        public static int ad_12dp = 2131100472;
        public static int ad_140dp = 2131100473;
        public static int ad_16dp = 2131100474;
        public static int ad_1dp = 2131100475;
        public static int ad_200dp = 2131100476;
        public static int ad_20dp = 2131100477;
        public static int ad_20sp = 2131100478;
        public static int ad_22dp = 2131100479;
        public static int ad_235dp = 2131100480;
        public static int ad_24dp = 2131100481;
        public static int ad_25dp = 2131100482;
        public static int ad_26dp = 2131100483;
        public static int ad_28dp = 2131100484;
        public static int ad_2dp = 2131100485;
        public static int ad_300dp = 2131100486;
        public static int ad_30dp = 2131100487;
        public static int ad_320dp = 2131100488;
        public static int ad_32dp = 2131100489;
        public static int ad_335dp = 2131100490;
        public static int ad_343dp = 2131100491;
        public static int ad_34dp = 2131100492;
        public static int ad_3dp = 2131100493;
        public static int ad_40dp = 2131100494;
        public static int ad_44dp = 2131100495;
        public static int ad_48dp = 2131100496;
        public static int ad_4dp = 2131100497;
        public static int ad_50dp = 2131100498;
        public static int ad_54dp = 2131100499;
        public static int ad_5dp = 2131100500;
        public static int ad_60dp = 2131100501;
        public static int ad_64dp = 2131100502;
        public static int ad_6dp = 2131100503;
        public static int ad_75dp = 2131100504;
        public static int ad_80dp = 2131100505;
        public static int ad_8dp = 2131100506;
        public static int ad_90dp = 2131100507;
        public static int ad_close_margin_left_6dp = 2131100508;
        public static int co_app_name_18px = 2131100796;
        public static int cta_button_70dp = 2131100797;
        public static int cta_button_dra = 2131100798;
        public static int cta_button_margin_bottom12 = 2131100799;
        public static int cta_button_margin_bottom16 = 2131100800;
        public static int cta_button_margin_bottom_58dp = 2131100801;
        public static int cta_button_margin_left12 = 2131100802;
        public static int cta_button_margin_left32 = 2131100803;
        public static int cta_button_margin_right12 = 2131100804;
        public static int cta_button_margin_top12 = 2131100805;
        public static int cta_button_margin_top16 = 2131100806;
        public static int cta_button_margin_top_154dp = 2131100807;
        public static int cta_button_text_size16 = 2131100808;
        public static int cta_button_text_size18 = 2131100809;
        public static int di_tv_count = 2131100831;
        public static int ed_icon_corners = 2131100897;
        public static int ic_volume_margin5 = 2131100974;
        public static int ic_volume_margin8 = 2131100975;
        public static int no_ad_cta_button_dra = 2131101116;
        public static int video_bottom_app_img = 2131101133;
        public static int video_bottom_app_margin_left12 = 2131101134;
        public static int video_bottom_app_margin_right12 = 2131101135;
        public static int video_bottom_app_margin_top16 = 2131101136;
        public static int video_header_view_margin15 = 2131101137;
        public static int video_header_view_margin16 = 2131101138;
        public static int video_header_view_margin5 = 2131101139;
        public static int volume_radius_dp = 2131101140;
        public static int zmoticoo_icon_margin_right2dp = 2131101141;
        public static int zmoticoo_icon_margin_top2dp = 2131101142;
        public static int zmoticoo_icon_radius = 2131101143;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ad_close_dra = 2131165444;
        public static int banner_button_ba = 2131165461;
        public static int browser_forwrad = 2131165612;
        public static int card_view_dra = 2131165623;
        public static int core_icon_close = 2131165640;
        public static int core_loading = 2131165641;
        public static int cta_area_dra = 2131165642;
        public static int cta_button_dra = 2131165643;
        public static int cta_button_has_app_dra = 2131165644;
        public static int cta_button_press_dra = 2131165645;
        public static int cta_button_press_has_app_dra = 2131165646;
        public static int cta_press_has_app_selector = 2131165647;
        public static int cta_press_selector = 2131165648;
        public static int ed1_icon_dra = 2131165664;
        public static int ed2_icon_dra = 2131165665;
        public static int end_card1_cta_button_dra = 2131165666;
        public static int end_card1_cta_button_white_dra = 2131165667;
        public static int end_card1_land_scape_cta_button_dra = 2131165668;
        public static int end_card1_middle_dra = 2131165669;
        public static int ic_launcher_background = 2131165330;
        public static int ic_launcher_foreground = 2131165746;
        public static int ic_sound_selector = 2131165752;
        public static int tp_icon = 2131165977;
        public static int video_bottom_app_img_fra_dra = 2131166002;
        public static int volume_dra = 2131166003;
        public static int zm_video_progress_bar = 2131166006;
        public static int zmaticoo_text_bg_native_close_reason = 2131166007;
        public static int zmoticoo_icon_dra = 2131166008;
        public static int zmoticoo_shape_white_8 = 2131166009;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_close = 2131231183;
        public static int bannerClosedView = 2131231225;
        public static int banner_ad_label = 2131231226;
        public static int banner_advertisers_choices = 2131231228;
        public static int banner_card_view = 2131231229;
        public static int banner_close = 2131231230;
        public static int banner_cta_button = 2131231233;
        public static int banner_description = 2131231234;
        public static int banner_right_top_logo = 2131231236;
        public static int banner_title = 2131231237;
        public static int banner_video_container = 2131231238;
        public static int banner_webview_container = 2131231239;
        public static int btn_back = 2131231333;
        public static int btn_close = 2131231336;
        public static int btn_forward = 2131231342;
        public static int btn_refresh = 2131231355;
        public static int card_view = 2131231371;
        public static int card_view_no_app = 2131231372;
        public static int closeReasonView = 2131231381;
        public static int container_end_card1_middle = 2131231391;
        public static int container_video_view = 2131231392;
        public static int count_fra = 2131231395;
        public static int ctaView = 2131231398;
        public static int cta_button = 2131231399;
        public static int description = 2131231405;
        public static int disclaimerLayout = 2131231408;
        public static int disclaimerMenu = 2131231409;
        public static int ed_ad_icon = 2131231433;
        public static int ed_bottom_icon_image = 2131231434;
        public static int endcard_container = 2131231442;
        public static int endcard_container_img = 2131231443;
        public static int fra_container = 2131231503;
        public static int ic_volume = 2131231554;
        public static int img_safety = 2131231571;
        public static int iv_close_reason_back = 2131231810;
        public static int layout_ad_root = 2131231833;
        public static int layout_video_container = 2131231838;
        public static int layout_webview_container = 2131231840;
        public static int lea_404 = 2131231841;
        public static int lea_description = 2131231842;
        public static int llAbout = 2131231849;
        public static int llCopyLink = 2131231850;
        public static int logView = 2131231856;
        public static int refresh_button = 2131232115;
        public static int rela_container = 2131232116;
        public static int rela_main = 2131232117;
        public static int startButton = 2131232159;
        public static int text_lea = 2131232181;
        public static int title = 2131231141;
        public static int tp_drag_buttom = 2131232223;
        public static int tp_layout_info = 2131232278;
        public static int tp_policy_agree_view = 2131232300;
        public static int tp_policy_content_view = 2131232301;
        public static int tp_policy_loading_view = 2131232302;
        public static int tp_policy_reject_view = 2131232303;
        public static int tp_policy_webview_area = 2131232304;
        public static int tp_tips = 2131232310;
        public static int tp_tx_appname = 2131232324;
        public static int tvAboutDesc = 2131232331;
        public static int tvAdvertiserInfo = 2131232332;
        public static int tvRewardTime = 2131232334;
        public static int tv_close_not_interested = 2131232337;
        public static int tv_close_title = 2131232338;
        public static int tv_count = 2131232342;
        public static int video_bottom_icon_image = 2131232361;
        public static int video_header_view = 2131232364;
        public static int video_progress = 2131232366;
        public static int volume_fra = 2131232371;
        public static int zm_wb = 2131232384;
        public static int zmaticoo_icon = 2131232385;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_adflow_component_test = 2131427436;
        public static int activity_zm_browser = 2131427442;
        public static int activity_zm_end_card1 = 2131427443;
        public static int activity_zm_end_card1_land_scape = 2131427444;
        public static int activity_zm_end_card2 = 2131427445;
        public static int activity_zm_end_card2_land_scape = 2131427446;
        public static int activity_zm_fullscreen_banner_vertical = 2131427447;
        public static int activity_zm_video_land_scape = 2131427448;
        public static int activity_zm_video_vertical = 2131427449;
        public static int container_end_card1_land_scape_middle = 2131427632;
        public static int container_end_card1_middle = 2131427633;
        public static int container_end_card2_land_scape_middle = 2131427634;
        public static int container_end_card2_middle = 2131427635;
        public static int container_end_card_header = 2131427636;
        public static int container_video_bottom_has_app = 2131427637;
        public static int container_video_bottom_has_app_land_scape = 2131427638;
        public static int container_video_bottom_no_app = 2131427639;
        public static int container_video_bottom_no_app_land_scape = 2131427640;
        public static int container_video_header = 2131427641;
        public static int container_video_header_land_scape = 2131427642;
        public static int container_wb_header = 2131427643;
        public static int tp_layout_adinfo = 2131427854;
        public static int tp_layout_consent = 2131427860;
        public static int tp_layout_drap = 2131427861;
        public static int tp_privace_policy_layout = 2131427872;
        public static int zm_banner_video_layout = 2131427873;
        public static int zm_banner_view_layout = 2131427874;
        public static int zm_disclaimer_pop = 2131427875;
        public static int zmaticoo_activity_banner_ads = 2131427876;
        public static int zmaticoo_layout_close_reason_small = 2131427877;
        public static int zmaticoo_layout_closed_small = 2131427878;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ad_choices = 2131558414;
        public static int endcard_img = 2131558415;
        public static int zmaticoo_about1 = 2131558432;
        public static int zmaticoo_about2 = 2131558433;
        public static int zmaticoo_ad_close = 2131558416;
        public static int zmaticoo_ad_icon = 2131558417;
        public static int zmaticoo_b_404 = 2131558418;
        public static int zmaticoo_b_close = 2131558419;
        public static int zmaticoo_banner_close_small = 2131558420;
        public static int zmaticoo_banner_right_below_logo = 2131558421;
        public static int zmaticoo_banner_zm_right_top_logo_small = 2131558422;
        public static int zmaticoo_browser_left = 2131558423;
        public static int zmaticoo_browser_right = 2131558424;
        public static int zmaticoo_copy_link = 2131558434;
        public static int zmaticoo_end_card_app_icon = 2131558425;
        public static int zmaticoo_end_card_app_icon_b = 2131558426;
        public static int zmaticoo_ic_arrow_left = 2131558435;
        public static int zmaticoo_ic_volume_off = 2131558427;
        public static int zmaticoo_ic_volume_up = 2131558428;
        public static int zmaticoo_more = 2131558436;
        public static int zmaticoo_rectangle = 2131558429;
        public static int zmaticoo_refresh = 2131558430;
        public static int zmaticoo_right = 2131558431;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int omsdk_v1 = 2131689483;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int zmaticoo_ad_close_reason_not_interested_short = 2131755740;
        public static int zmaticoo_ad_close_reason_title = 2131755741;
        public static int zmaticoo_ad_closed_tip = 2131755742;
        public static int zmaticoo_reward_time = 2131755743;

        private string() {
        }
    }

    public static final class xml {
        public static int tp_network_security_config = 2132082694;
        public static int zm_network_security_config = 2132082695;

        private xml() {
        }
    }
}
