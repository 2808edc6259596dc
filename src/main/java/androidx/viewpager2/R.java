package androidx.viewpager2;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int alpha = 2130903084;
        public static int fastScrollEnabled = 2130903481;
        public static int fastScrollHorizontalThumbDrawable = 2130903482;
        public static int fastScrollHorizontalTrackDrawable = 2130903483;
        public static int fastScrollVerticalThumbDrawable = 2130903484;
        public static int fastScrollVerticalTrackDrawable = 2130903485;
        public static int font = 2130903521;
        public static int fontProviderAuthority = 2130903523;
        public static int fontProviderCerts = 2130903524;
        public static int fontProviderFetchStrategy = 2130903525;
        public static int fontProviderFetchTimeout = 2130903526;
        public static int fontProviderPackage = 2130903527;
        public static int fontProviderQuery = 2130903528;
        public static int fontStyle = 2130903530;
        public static int fontVariationSettings = 2130903531;
        public static int fontWeight = 2130903532;
        public static int layoutManager = 2130903628;
        public static int recyclerViewStyle = 2130903900;
        public static int reverseLayout = 2130903906;
        public static int spanCount = 2130903959;
        public static int stackFromEnd = 2130903965;
        public static int ttcIndex = 2130904165;
    }

    public static final class color {
        private color() {}

        public static int notification_action_color_filter = 2131034886;
        public static int notification_icon_bg_color = 2131034887;
        public static int ripple_material_light = 2131034897;
        public static int secondary_text_default_material_light = 2131034899;
    }

    public static final class dimen {
        private dimen() {}

        public static int compat_button_inset_horizontal_material = 2131099734;
        public static int compat_button_inset_vertical_material = 2131099735;
        public static int compat_button_padding_horizontal_material = 2131099736;
        public static int compat_button_padding_vertical_material = 2131099737;
        public static int compat_control_corner_material = 2131099738;
        public static int compat_notification_large_icon_max_height = 2131099739;
        public static int compat_notification_large_icon_max_width = 2131099740;
        public static int fastscroll_default_thickness = 2131099818;
        public static int fastscroll_margin = 2131099819;
        public static int fastscroll_minimum_range = 2131099820;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131099828;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131099829;
        public static int item_touch_helper_swipe_escape_velocity = 2131099830;
        public static int notification_action_icon_size = 2131100447;
        public static int notification_action_text_size = 2131100448;
        public static int notification_big_circle_margin = 2131100449;
        public static int notification_content_margin_start = 2131100450;
        public static int notification_large_icon_height = 2131100451;
        public static int notification_large_icon_width = 2131100452;
        public static int notification_main_column_padding_top = 2131100453;
        public static int notification_media_narrow_margin = 2131100454;
        public static int notification_right_icon_size = 2131100455;
        public static int notification_right_side_padding_top = 2131100456;
        public static int notification_small_icon_background_padding = 2131100457;
        public static int notification_small_icon_size_as_large = 2131100458;
        public static int notification_subtext_size = 2131100459;
        public static int notification_top_pad = 2131100460;
        public static int notification_top_pad_large_text = 2131100461;
    }

    public static final class drawable {
        private drawable() {}

        public static int notification_action_background = 2131165403;
        public static int notification_bg = 2131165404;
        public static int notification_bg_low = 2131165405;
        public static int notification_bg_low_normal = 2131165406;
        public static int notification_bg_low_pressed = 2131165407;
        public static int notification_bg_normal = 2131165408;
        public static int notification_bg_normal_pressed = 2131165409;
        public static int notification_icon_background = 2131165410;
        public static int notification_template_icon_bg = 2131165412;
        public static int notification_template_icon_low_bg = 2131165413;
        public static int notification_tile_bg = 2131165414;
        public static int notify_panel_notification_icon_bg = 2131165415;
    }

    public static final class id {
        private id() {}

        public static int accessibility_action_clickable_span = 2131230735;
        public static int accessibility_custom_action_0 = 2131230736;
        public static int accessibility_custom_action_1 = 2131230737;
        public static int accessibility_custom_action_10 = 2131230738;
        public static int accessibility_custom_action_11 = 2131230739;
        public static int accessibility_custom_action_12 = 2131230740;
        public static int accessibility_custom_action_13 = 2131230741;
        public static int accessibility_custom_action_14 = 2131230742;
        public static int accessibility_custom_action_15 = 2131230743;
        public static int accessibility_custom_action_16 = 2131230744;
        public static int accessibility_custom_action_17 = 2131230745;
        public static int accessibility_custom_action_18 = 2131230746;
        public static int accessibility_custom_action_19 = 2131230747;
        public static int accessibility_custom_action_2 = 2131230748;
        public static int accessibility_custom_action_20 = 2131230749;
        public static int accessibility_custom_action_21 = 2131230750;
        public static int accessibility_custom_action_22 = 2131230751;
        public static int accessibility_custom_action_23 = 2131230752;
        public static int accessibility_custom_action_24 = 2131230753;
        public static int accessibility_custom_action_25 = 2131230754;
        public static int accessibility_custom_action_26 = 2131230755;
        public static int accessibility_custom_action_27 = 2131230756;
        public static int accessibility_custom_action_28 = 2131230757;
        public static int accessibility_custom_action_29 = 2131230758;
        public static int accessibility_custom_action_3 = 2131230759;
        public static int accessibility_custom_action_30 = 2131230760;
        public static int accessibility_custom_action_31 = 2131230761;
        public static int accessibility_custom_action_4 = 2131230762;
        public static int accessibility_custom_action_5 = 2131230763;
        public static int accessibility_custom_action_6 = 2131230764;
        public static int accessibility_custom_action_7 = 2131230765;
        public static int accessibility_custom_action_8 = 2131230766;
        public static int accessibility_custom_action_9 = 2131230767;
        public static int action_container = 2131230775;
        public static int action_divider = 2131230777;
        public static int action_image = 2131230778;
        public static int action_text = 2131230784;
        public static int actions = 2131230785;
        public static int async = 2131230796;
        public static int blocking = 2131230805;
        public static int chronometer = 2131230821;
        public static int dialog_button = 2131230852;
        public static int forever = 2131230894;
        public static int icon = 2131230911;
        public static int icon_group = 2131230912;
        public static int info = 2131230918;
        public static int italic = 2131230921;
        public static int item_touch_helper_previous_elevation = 2131230922;
        public static int line1 = 2131230930;
        public static int line3 = 2131230931;
        public static int normal = 2131231005;
        public static int notification_background = 2131231006;
        public static int notification_main_column = 2131231007;
        public static int notification_main_column_container = 2131231008;
        public static int right_icon = 2131231051;
        public static int right_side = 2131231052;
        public static int tag_accessibility_actions = 2131231111;
        public static int tag_accessibility_clickable_spans = 2131231112;
        public static int tag_accessibility_heading = 2131231113;
        public static int tag_accessibility_pane_title = 2131231114;
        public static int tag_screen_reader_focusable = 2131231118;
        public static int tag_transition_group = 2131231120;
        public static int tag_unhandled_key_event_manager = 2131231121;
        public static int tag_unhandled_key_listeners = 2131231122;
        public static int text = 2131231124;
        public static int text2 = 2131231125;
        public static int time = 2131231140;
        public static int title = 2131231141;
    }

    public static final class integer {
        private integer() {}

        public static int status_bar_notification_info_maxnum = 2131296323;
    }

    public static final class layout {
        private layout() {}

        public static int custom_dialog = 2131427357;
        public static int notification_action = 2131427426;
        public static int notification_action_tombstone = 2131427427;
        public static int notification_template_custom_big = 2131427428;
        public static int notification_template_icon_group = 2131427429;
        public static int notification_template_part_chronometer = 2131427430;
        public static int notification_template_part_time = 2131427431;
    }

    public static final class string {
        private string() {}

        public static int status_bar_notification_info_overflow = 2131755196;
    }

    public static final class style {
        private style() {}

        public static int TextAppearance_Compat_Notification = 2131820995;
        public static int TextAppearance_Compat_Notification_Info = 2131820996;
        public static int TextAppearance_Compat_Notification_Line2 = 2131820997;
        public static int TextAppearance_Compat_Notification_Time = 2131820998;
        public static int TextAppearance_Compat_Notification_Title = 2131820999;
        public static int Widget_Compat_NotificationActionContainer = 2131821364;
        public static int Widget_Compat_NotificationActionText = 2131821365;
    }

    public static final class styleable {
        private styleable() {}

        public static int ViewPager2_android_orientation = 0;
        public static int[] ViewPager2 = {android.R.attr.orientation};
    }
}
