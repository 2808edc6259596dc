package com.tradplus.ads.moloco;

public final class R {
    private R() {
    }

    public static final class bool {
        private bool() {
        }

        public static int isTablet = 2130968584;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int core_icon_close = 2131165640;
        public static int core_loading = 2131165641;
        public static int ic_round_close_24 = 2131165747;
        public static int ic_round_replay_24 = 2131165748;
        public static int ic_round_skip_next_24 = 2131165749;
        public static int ic_round_volume_off_24 = 2131165750;
        public static int ic_round_volume_up_24 = 2131165751;
        public static int info_badge = 2131165761;
        public static int moloco_close = 2131165831;
        public static int moloco_privacy = 2131166112;
        public static int moloco_replay = 2131165832;
        public static int moloco_skip = 2131166091;
        public static int moloco_star = 2131165833;
        public static int moloco_twotone_pause_24 = 2131165834;
        public static int moloco_twotone_play_arrow_24 = 2131165835;
        public static int moloco_twotone_volume_off_24 = 2131165836;
        public static int moloco_twotone_volume_up_24 = 2131165837;
        public static int moloco_volume_off = 2131165838;
        public static int moloco_volume_on = 2131165839;
        public static int tp_icon = 2131165977;
    }

    public static final class id {
        private id() {
        }

        public static int btn_close = 2131231336;
        public static int moloco_fullscreen_ad_view_id = 2131232053;
        public static int tp_drag_buttom = 2131232223;
        public static int tp_layout_info = 2131232278;
        public static int tp_policy_agree_view = 2131232300;
        public static int tp_policy_content_view = 2131232301;
        public static int tp_policy_loading_view = 2131232302;
        public static int tp_policy_reject_view = 2131232303;
        public static int tp_policy_webview_area = 2131232304;
        public static int tp_tips = 2131232310;
        public static int tp_tx_appname = 2131232324;
    }

    public static final class layout {
        private layout() {
        }

        public static int tp_layout_adinfo = 2131427854;
        public static int tp_layout_consent = 2131427860;
        public static int tp_layout_drap = 2131427861;
        public static int tp_privace_policy_layout = 2131427872;
    }

    public static final class string {
        private string() {
        }

        public static int com_moloco_sdk_xenoss_player_learn_more = 2131755287;
        public static int com_moloco_sdk_xenoss_player_skip = 2131755288;
        public static int moloco_sponsored = 2131755489;
    }

    public static final class style {
        private style() {
        }

        public static int FullscreenAdActivity = 2131821732;
    }

    public static final class xml {
        private xml() {
        }

        public static int tp_network_security_config = 2132082694;
    }
}
