/*
 * Holds the SDK's shared key names, user-facing notice texts, feature flags and two embedded JSON
 * ad configurations as static fields. The getParam fields are filled once, in the order written,
 * when the class is first initialized. The GameParamHelper must therefore be able to answer by
 * then. A param that changes later is not picked up unless the field is reassigned. Fields without
 * final can be reassigned by any caller, and every later reader then sees the new value.
 */
package com.qy.base.config;

import com.qy.base.utils.GameParamHelper;

import java.util.Objects;

public class Constants {

    /**
     * Static final string literals like TAG are compile-time constants, so each class that uses
     * one holds its own copy and must be recompiled when the value changes.
     */
    public static final String TAG = "qy_sdk";
    /**
     * These are key names, not values; code that writes under a key and code that reads it must
     * use the same constant for the lookup to match.
     */
    public static final String UMENG_OAID_KEY = "sp_umeng_oaid";
    public static final String KEY_IS_PAID_USER = "is_paid_user";

    // 隐私协议未同意提示, 防沉迷提示, 网络提示
    public static String PRIVACY_PROTOCOL_NO_AGREE = "未同意华为联运隐私协议 | 未安装HMS服务无法进入游戏";
    /**
     * The notice texts are plain public static fields, so a caller can replace the wording at
     * runtime before it is shown.
     */
    public static String ANTI_ADDICTION_TIPS = "根据国家防沉迷要求,请下线休息";
    public static String NETWORK_ERROR = "请检查当前设备所处的网络环境是否通畅，请网络连通后重试";

    // 软著编号、软著公司等参数
    public static String SOFTWARE_NUM = GameParamHelper.getParam("software_number");
    public static String SOFTWARE_COMPANY = GameParamHelper.getParam("software_company");
    /**
     * JSON text with a config array of six entries, one per ad_type: nativeL, nativeS, insert,
     * reward, case and gt. It also has top-level cd, is_remote and config_type. Here only the
     * reward entry has enable set to 1, and the case entry's scene is an object rather than a
     * string. Any edit must stay valid JSON, including the escaped quotes and the commas between
     * entries.
     */
    public static String VIVO_JSON = "{\n" +
            "  \"config\": [\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"nativeL\",\n" +
            "      \"posId\": [\n" +
            "        \"YOUR_VIVO_NATIVE_L_POS_ID\"\n" +
            "      ],\n" +
            "      \"max_per_day\": 0,\n" +
            "      \"interval_sec\": 0,\n" +
            "      \"close_size\": \"20,20\",\n" +
            "      \"transparent\": 0,\n" +
            "      \"fc\": \"0,a\",\n" +
            "      \"scene\": \"insert-90,reward-10\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"nativeS\",\n" +
            "      \"posId\": [\n" +
            "        \"YOUR_VIVO_NATIVE_S_POS_ID\"\n" +
            "      ],\n" +
            "      \"max_per_day\": 9999,\n" +
            "      \"interval_sec\": 20,\n" +
            "      \"close_size\": \"20,20\",\n" +
            "      \"location\": \"top\",\n" +
            "      \"transparent\": 1,\n" +
            "      \"fc\": \"50,a\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"insert\",\n" +
            "      \"posId\": [\n" +
            "        \"YOUR_VIVO_INSERT_POS_ID\"\n" +
            "      ],\n" +
            "      \"max_per_day\": 9999,\n" +
            "      \"interval_sec\": 0,\n" +
            "      \"fc\": \"100,a\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 1,\n" +
            "      \"ad_type\": \"reward\",\n" +
            "      \"fc\": \"100,a\",\n" +
            "      \"posId\": [\n" +
            "        \"YOUR_VIVO_REWARD_POS_ID\"\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"case\",\n" +
            "      \"scene\": {\n" +
            "        \"Claim Button\": \"nativeL-50,insert-50\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"gt\",\n" +
            "      \"max_per_day\": 9999,\n" +
            "      \"interval_sec\": 180,\n" +
            "      \"gt_type\": \"insert,reward\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"cd\": \"\",\n" +
            "  \"is_remote\": 1,\n" +
            "  \"config_type\": \"alpha\"\n" +
            "}";
    /**
     * Same shape as VIVO_JSON, but only nativeL is enabled, cd is "0,0" and config_type is "plus".
     * The insert entry gives fc as the number 0 rather than a string, so a reader of this text has
     * to accept both forms.
     */
    public static String HW_JSON = "{\n" +
            "  \"config\": [\n" +
            "    {\n" +
            "      \"enable\": 1,\n" +
            "      \"ad_type\": \"nativeL\",\n" +
            "      \"posId\": [\n" +
            "        \"YOUR_HW_NATIVE_POS_ID\"\n" +
            "      ],\n" +
            "      \"max_per_day\": 0,\n" +
            "      \"interval_sec\": 0,\n" +
            "      \"close_size\": \"20,20\",\n" +
            "      \"transparent\": 0,\n" +
            "      \"fc\": \"100,a\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"nativeS\",\n" +
            "      \"posId\": [\n" +
            "        \"YOUR_HW_NATIVE_POS_ID\"\n" +
            "      ],\n" +
            "      \"max_per_day\": 0,\n" +
            "      \"interval_sec\": 0,\n" +
            "      \"close_size\": \"20,20\",\n" +
            "      \"location\": \"bottom\",\n" +
            "      \"transparent\": 0,\n" +
            "      \"fc\": \"100,a\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"insert\",\n" +
            "      \"posId\": [\n" +
            "        \"YOUR_HW_INSERT_POS_ID\"\n" +
            "      ],\n" +
            "      \"max_per_day\": 0,\n" +
            "      \"interval_sec\": 0,\n" +
            "      \"fc\": 0,\n" +
            "      \"scene\": \"insert-50,nativeL-50\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"reward\",\n" +
            "      \"posId\": [\n" +
            "        \"YOUR_HW_REWARD_POS_ID\"\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"case\",\n" +
            "      \"scene\": {\n" +
            "        \"Claim Button\": \"nativeL-50,insert-50\"\n" +
            "      }\n" +
            "    },\n" +
            "    {\n" +
            "      \"enable\": 0,\n" +
            "      \"ad_type\": \"gt\",\n" +
            "      \"max_per_day\": 9999,\n" +
            "      \"interval_sec\": 180,\n" +
            "      \"gt_type\": \"insert,reward\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"cd\": \"0,0\",\n" +
            "  \"is_remote\": 1,\n" +
            "  \"config_type\": \"plus\"\n" +
            "}";
    public static String DB_CONFIG = GameParamHelper.getParam("ad_config");

    public static String CHANNEL_NAME = GameParamHelper.getParam("channel_name");
    public static String UM_APP_KEY = GameParamHelper.getParam("umeng_app_key");

    /**
     * contains is a case-sensitive substring test, so "pingceRelease" sets the flag while "PingCe"
     * does not.
     */
    public static boolean IS_PING_CE = GameParamHelper.getParam("variant_name").contains("pingce");
    /**
     * Objects.equals turns a null param into false instead of throwing, and only the exact string
     * "1" gives true; "true" or " 1" give false. IS_SHOW_PRIVACY below follows the same rule.
     */
    public static boolean IS_SHOW_HEALTH = Objects.equals(GameParamHelper.getParam("is_show_health"), "1");
    public static boolean IS_SHOW_PRIVACY = Objects.equals(GameParamHelper.getParam("is_show_privacy"), "1");

    public static final String AD_CONFIG_EVENT = "ad_config_updated";  // 广告配置更新事件
    public static final String AD_CONFIG_EVENT_REPORT = "ad_config_event_report";
    public static final String AD_REGISTER_EVENT_REPORT = "ad_register_event_report";

    /**
     * 远程拉取的广告配置的source name
     */
    public static final String AD_REMOTE_CONFIG_SOURCE_UMENG = "umeng";
    /**
     * These are the two values the comment below allows for AD_REMOTE_CONFIG_SOURCE, which passes
     * the solar name as getParam's second argument.
     */
    public static final String AD_REMOTE_CONFIG_SOURCE_SOLAR = "solar";
    /**
     * 远程拉取的广告配置的source用哪个
     * 可以为 umeng / solar
     */
    public static final String AD_REMOTE_CONFIG_SOURCE = GameParamHelper.getParam("ad_remote_config_source", AD_REMOTE_CONFIG_SOURCE_SOLAR);
    /**
     * These keys are not final, so reassigning one at runtime changes where later reads and writes
     * look, and values stored under the old name are not found under the new one.
     */
    public static String REMOTE_PARAM_KEY = "sp_remote";
    public static String IP_CONFIG_KEY = "sp_ip_config";

    public static String IP_AREA_KEY = "sp_ip_area";
    public static String IP_AREA_CITY_KEY = "sp_ip_area_city";
    public static String IP_AREA_IP_KEY = "sp_ip_area_ip";
    public static final String FIRST_ENTER_GAME_FLAG = "first_enter_game_flag"; // 标记首次进入游戏
    public static final String AD_CLICK_TOTAL_COUNT_KEY = "sp_ad_click_total_count"; // 广告点击总次数
    /**
     * Unlike the keys around it, this one ends in an underscore and forms a full key only once
     * something is appended to it.
     */
    public static final String AD_CLICK_TYPE_COUNT_PREFIX = "sp_ad_click_type_count_"; // 广告点击分类型次数
    public static final String AD_TIMER_SP_NAME = "ad_timer";
    public static final String HW_INIT_FLAG = "hw_init_flag";
    /**
     * Holds a fully qualified class name, not just a package, and is fixed text rather than read
     * from params like the game activity name below.
     */
    public static String HW_LOGIN_ACTIVITY_PACKAGE_NAME = "com.qy.hw.lianyun.LoginActivity";

    /** 游戏 Activity 名称 */
    public static String UNITY_ACTIVITY_PACKAGE_NAME = GameParamHelper.getParam("game_activity_name");

}
