/*
 * Connects game-side ad requests and back-key events to the ad controllers and to MessageCenter.
 * init records the app start time, attaches a back-key callback to the current activity when it is
 * an AppCompatActivity, and then broadcasts game_sdk_initialized. showInsert, showNative and
 * sendGameSpot resolve an ad type through AdSceneRouter and pass it to showAdByType, which checks
 * the cd limit before dispatching to a controller. The reward flow keeps its callback in the
 * static currentRewardAction until the reward_result message completes it through getReward. When
 * Constants.IS_PING_CE is true, the show paths skip ads and showRewardAd reports a reward at once.
 */
package xx.yy;

import android.app.Activity;
import android.app.Application;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.qy.adcontrol.InsertAdControl;
import com.qy.adcontrol.NativeAdControl;
import com.qy.adcontrol.RewardAdControl;
import com.qy.base.config.Constants;
import com.qy.base.utils.AppStartTimeManager;
import com.qy.base.utils.LogUtils;
import com.qy.config.AdConfigRepo;
import com.qy.data.AdSceneRouter;
import com.qy.data.AdType;
import com.qy.runtime.annotations.MessageReceiver;
import com.qy.runtime.core.MessageCenter;
import com.welvalix.YcabHelper;
import com.welvalix.yc.utils.ActivityLifecycleTracker;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class GameSDK {
    private static final String TAG = "GameSDK";
    /**
     * Holds the callback from the most recent setupBackPressedListener call; each init replaces
     * it.
     */
    private static OnBackPressedCallback backPressedCallback;

    // 存储当前奖励回调的 Action
    private static GameSDK.Action currentRewardAction = null;

    /**
     * 初始化SDK
     * @param application Application实例
     */
    public void init(Application application) {
        // application must be non-null, because its class name and package are read here and again
        // for the message sent at the end of init.
        LogUtils.d(TAG, "GameSDK初始化，Application: " + application.getClass().getSimpleName());
        LogUtils.d(TAG, "包名: " + application.getPackageName());

        // 初始化应用启动时间管理器
        initAppStartTime();

        // 设置AppCompatActivity的返回键监听
        setupBackPressedListener();

        // 发送初始化完成消息
        MessageCenter.message("game_sdk_initialized")
                .arg("application", application.getClass().getSimpleName())
                .arg("packageName", application.getPackageName())
                .send();
    }

    /**
     * 初始化应用启动时间管理器
     */
    private void initAppStartTime() {
        // A failure here is only logged, so init still goes on to set up the back listener and
        // send its message.
        try {
            // 初始化启动时间管理器，记录App启动时间
            AppStartTimeManager.init();
            LogUtils.d(TAG, "启动时间管理器初始化完成: " + AppStartTimeManager.getStartTimeInfo());
        } catch (Exception e) {
            LogUtils.e(TAG, "初始化应用启动时间失败: " + e.getMessage());
        }
    }

    /**
     * 设置Activity返回键监听
     */
    private void setupBackPressedListener() {
        // Only the activity that is current when init runs gets the callback; later activities
        // need the static onBackPressed.
        Activity targetActivity = ActivityLifecycleTracker.getCurrentActivity();

        // 检查Activity是否是AppCompatActivity
        if (targetActivity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) targetActivity;

            // 创建新的OnBackPressedCallback
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // This is looked up at press time, so it can differ from the appCompatActivity
                    // captured when the callback was added.
                    Activity currentActivity = ActivityLifecycleTracker.getCurrentActivity();
                    LogUtils.d(TAG, "检测到AppCompatActivity返回键事件，当前Activity: " + (currentActivity != null ? currentActivity.getClass().getSimpleName() : "null"));
                    sendBackPressedToVivoSDK(currentActivity);

                    // 执行默认的返回操作 - 需要先禁用回调再交给分发器处理
                    setEnabled(false);
                    // Disabling first makes the dispatcher skip this callback, so the next enabled
                    // callback or the default back action runs instead of re-entering
                    // handleOnBackPressed; re-enabling keeps later presses intercepted.
                    appCompatActivity.getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            };

            // 添加回调到OnBackPressedDispatcher
            appCompatActivity.getOnBackPressedDispatcher().addCallback(backPressedCallback);
            LogUtils.d(TAG, "AppCompatActivity返回键监听器已设置");
        } else {
            // 对于普通Activity，提供手动调用接口
            LogUtils.d(TAG, "当前Activity是普通Activity (" + (targetActivity != null ? targetActivity.getClass().getSimpleName() : "null") + ")，需要在Activity的onBackPressed方法中手动调用GameSDK.onBackPressed()");
        }
    }

    /**
     * 普通Activity的返回键处理方法
     * 应该在Activity的onBackPressed方法中调用此方法
     */
    public static void onBackPressed() {
        // Only sends the message and does no default back action, so the caller's own
        // onBackPressed must still do that.
        Activity currentActivity = ActivityLifecycleTracker.getCurrentActivity();
        LogUtils.d(TAG, "手动调用返回键处理，当前Activity: " + (currentActivity != null ? currentActivity.getClass().getSimpleName() : "null"));
        sendBackPressedToVivoSDK(currentActivity);
    }

    /**
     * 发送返回键消息到vivo_sdk模块
     */

    private static void sendBackPressedToVivoSDK(Activity activity) {
        if (activity == null) {
            LogUtils.d(TAG, "当前Activity为null，不发送返回键事件消息");
            return;
        }

        // The match uses the simple class name, so a class with either name in any package
        // qualifies, while a subclass with another name does not.
        String activityName = activity.getClass().getSimpleName();

        // 只有当前Activity是UnityPlayerActivity或MainActivity时才发送消息
        if ("UnityPlayerActivity".equals(activityName) || "MainActivity".equals(activityName)) {
            // 创建要发送的数据
            Map<String, Object> backPressData = new HashMap<>();
            // The map only feeds the four message args and the log line below; the timestamp is
            // epoch milliseconds.
            backPressData.put("source", "main_module");
            backPressData.put("timestamp", System.currentTimeMillis());
            backPressData.put("activity", activityName);
            backPressData.put("package", activity.getPackageName());

            // 发送消息到vivo_sdk模块
            MessageCenter.message("main_back_pressed")
                    .arg("source", backPressData.get("source"))
                    .arg("timestamp", backPressData.get("timestamp"))
                    .arg("activity", backPressData.get("activity"))
                    .arg("package", backPressData.get("package"))
                    .send();

            LogUtils.d(TAG, "检测到UnityPlayerActivity返回键事件，已发送消息给vivo_sdk: " + backPressData);
        } else {
            LogUtils.d(TAG, "当前Activity不是UnityPlayerActivity (" + activityName + ")，不发送消息给vivo_sdk");
        }
    }

    /**
     * 是否有已加载的广告，插屏
     */
    public static boolean isInterstitialAdLoaded() {
        LogUtils.d(TAG, "isInterstitialAdLoaded");
        return true;
    }

    /**
     * 是否有已加载的广告，激励视频
     */
    public static boolean isRewardVideoAdLoaded() {
        LogUtils.d(TAG, "isRewardVideoAdLoaded");
        return true;
    }

    /**
     * 显示激励视频广告，并设置完成回调
     *
     * @param action 广告完成回调
     */
    public static void showRewardAd(GameSDK.Action action) {
        LogUtils.d(TAG, "showRewardVideoAdWithAction ppppppp" + action);
        // This is stored before branching so that onRewardResultMessage can answer the action
        // later; a newer call replaces any action that is still pending.
        currentRewardAction = action;

        // With the flag set, no ad is shown and getReward reports true immediately. A null action
        // then goes to the reflective fallback. This path bypasses showAdByType, so no cd check
        // applies.
        if (Constants.IS_PING_CE) {
            getReward(action, true);
        } else {
            // 调用激励视频广告控制器
            RewardAdControl.getInstance().showRewardVideo(AdType.REWARD_VIDEO.getCode());
        }
    }

    /**
     * 显示激励视频广告（无回调）
     */
    public static void showRewardAd() {
        LogUtils.d(TAG, "showRewardAd");
    }

    /**
     * 显示插页广告
     */
    public static void showInsert() {
        LogUtils.d(TAG, "showInsert pppppppp");

        // With the flag set, the method returns before routing, so no ad is shown and no cd state
        // is touched.
        if (Constants.IS_PING_CE) return;

        // 使用广告场景路由获取实际需要展示的广告类型
        String adType = AdSceneRouter.routeForAdType("insert");
        // The router may return a type other than the requested "insert", for example nativeL, and
        // showAdByType acts on the returned type, including its cd check.
        LogUtils.d(TAG, "showInsert 路由结果: " + adType);

        // 根据广告类型展示对应广告
        showAdByType(adType);
    }

    /**
     * 显示插页广告（全屏）
     */
    public static void showInsertFull() {
        LogUtils.d(TAG, "showInsertFull");
    }

    /**
     * 显示横幅广告
     */
    public static void showBanner() {
        LogUtils.d(TAG, "showBanner");
    }

    /**
     * 隐藏横幅广告
     */
    public static void hideBanner() {
        LogUtils.d(TAG, "hideBanner");
    }

    /**
     * 展示原生广告
     */
    public static void showNative() {
        LogUtils.i(TAG, "showNative");

        if (Constants.IS_PING_CE) return;

        // 使用广告场景路由获取实际需要展示的广告类型
        String adType = AdSceneRouter.routeForAdType("nativeL");
        LogUtils.d(TAG, "showNative 路由结果: " + adType);

        // 根据广告类型展示对应广告
        showAdByType(adType);
    }

    /**
     * 隐藏原生广告
     */
    public static void hideNative() {
        // Unlike the show methods, hiding ignores IS_PING_CE and the cd check and only broadcasts
        // hide_native_ad.
        LogUtils.e(TAG, "hideNative");
        // 发送消息隐藏原生广告
        MessageCenter.message("hide_native_ad").send();
    }

    /**
     * 游戏场景
     */
    public static void sendGameSpot(String spot) {
        LogUtils.d(TAG, "sendGameSpot receive by ppppppp "+spot);

        if (Constants.IS_PING_CE) return;

        // 使用广告场景路由获取实际需要展示的广告类型
        String adType = AdSceneRouter.routeForGameScene(spot);

        // Null means the scene has no ad configured. An empty string is not caught here;
        // showAdByType rejects it with a warning instead.
        if (adType == null) {
            LogUtils.d(TAG, "游戏场景 '" + spot + "' 未配置广告，不展示");
            return;
        }

        LogUtils.d(TAG, "sendGameSpot 场景: " + spot + ", 路由结果: " + adType);

        // 根据广告类型展示对应广告
        showAdByType(adType);
    }

    /**
     * 应用退出
     */
    public static void appExit() {
        LogUtils.d(TAG, "appExit");
    }

    /**
     * 是否购买去广告
     */
    public static boolean isNoAdsPurchased() {
        LogUtils.d(TAG, "isNoAdsPurchased");
        return true;
    }

    /**
     * 检查广告是否被 cd 字段限制
     * @param adType 广告类型
     * @return true 表示被限制，不应展示
     */
    private static boolean isBlockedByCd(String adType) {
        // 获取配置中的 cd 字段参数
        int startDelay = AdConfigRepo.getCdStartDelay();
        // Both values are read from AdConfigRepo on every call, so a config change affects the
        // next check. The test log below labels them as seconds.
        int interval = AdConfigRepo.getCdInterval();

        // True means the ad must not be shown; the decision itself is made in AppStartTimeManager.
        return AppStartTimeManager.isBlockedByCd(adType, startDelay, interval);
    }

    /**
     * 测试 cd 字段功能
     * 用于验证 cd 字段功能是否正常工作
     */
    public static void testCdFieldFunctionality() {
        // Only logs. It shows no ad and records no ad time itself.
        LogUtils.d(TAG, "=== 开始测试 cd 字段功能 ===");

        // 获取配置参数
        int startDelay = AdConfigRepo.getCdStartDelay();
        int interval = AdConfigRepo.getCdInterval();
        LogUtils.d(TAG, "cd 字段配置: 启动延迟=" + startDelay + "秒, 间隔=" + interval + "秒");

        // 测试启动时间信息
        String startTimeInfo = AppStartTimeManager.getStartTimeInfo();
        LogUtils.d(TAG, "启动时间信息: " + startTimeInfo);

        // 测试打断类广告记录
        long lastTime = AppStartTimeManager.getLastInterruptAdTime();
        // A value of zero or less is taken to mean that no interrupting ad has been recorded yet.
        if (lastTime > 0) {
            long currentTime = System.currentTimeMillis();
            // Integer division truncates to whole seconds, so a gap of 10,999 ms logs as 10.
            long intervalSeconds = (currentTime - lastTime) / 1000;
            LogUtils.d(TAG, "最后打断类广告时间: " + lastTime + ", 间隔已过: " + intervalSeconds + "秒");
        } else {
            LogUtils.d(TAG, "没有记录过打断类广告");
        }

        // 测试各类广告的 cd 状态
        String[] adTypes = {
            "nativeL",
            "insert",
            "nativeS",
            "reward"
        };

        // These are the four types that showAdByType recognizes, written in the casing the router
        // uses.
        for (String adType : adTypes) {
            boolean blocked = isBlockedByCd(adType);
            LogUtils.d(TAG, "广告类型 " + adType + " 是否被 cd 限制: " + blocked);
        }

        LogUtils.d(TAG, "=== cd 字段功能测试完成 ===");
    }

    /**
     * 根据广告类型展示对应广告
     * @param adType 广告类型（insert、nativeL、nativeS、reward，不区分大小写）
     */
    private static void showAdByType(String adType) {
        // Null or empty types are rejected before the cd check runs.
        if (adType == null || adType.isEmpty()) {
            LogUtils.w(TAG, "广告类型为空，不展示");
            return;
        }

        // 检查 cd 字段限制
        if (isBlockedByCd(adType)) {
            LogUtils.d(TAG, "广告 " + adType + " 被 cd 字段限制，跳过展示");
            return;
        }

        LogUtils.d(TAG, "准备展示广告，类型: " + adType);

        // Lowercasing lets "nativeL" and "NATIVEL" both match "nativel", but
        // recordInterruptAdShown still receives the original casing.
        switch (adType.toLowerCase()) {
            case "insert":
                // 展示插屏广告
                InsertAdControl.getInstance().showInsertAd(AdType.INSERT.getCode());
                // 记录打断类广告展示时间（插屏是打断类）
                AppStartTimeManager.recordInterruptAdShown(adType);
                // Insert and nativeL are the only types that record an interrupting-ad time, so
                // only they restart the cd interval; nativeS and reward are still checked against
                // it above.
                break;

            case "nativel":
                // 展示大图原生广告
                NativeAdControl.getInstance().showNative(AdType.NATIVE_LARGE.getCode());
                // 记录打断类广告展示时间（大图是打断类）
                AppStartTimeManager.recordInterruptAdShown(adType);
                break;

            case "natives":
                // 展示小图原生广告
                NativeAdControl.getInstance().showNative(AdType.NATIVE_SMALL.getCode());
                // 小图不计入 cd 统计
                break;

            // This route does not set currentRewardAction, so the result goes to whatever action
            // is pending, or to the YcabHelper fallback if none is.
            case "reward":
                // 展示激励视频广告
                RewardAdControl.getInstance().showRewardVideo(AdType.REWARD_VIDEO.getCode());
                break;

            // An unknown type has already passed the cd check, but it shows nothing and records
            // nothing.
            default:
                LogUtils.w(TAG, "未知的广告类型: " + adType);
                break;
        }
    }

    // 添加奖励结果消息监听器
    @MessageReceiver("reward_result")
    public void onRewardResultMessage(Map<String, Object> data) {
        LogUtils.d(TAG, "接收到奖励结果消息: " + data);

        // data must be non-null. A missing key yields null, while a value of another type makes
        // the cast throw ClassCastException.
        Boolean result = (Boolean) data.get("result");
        String adType = (String) data.get("adType");

        // 处理激励视频奖励结果
        // With no pending action, getReward hands the reward to YcabHelper.
        if ("reward_video".equals(adType)) {
            LogUtils.d(TAG, "处理激励视频奖励结果: " + result);

            // A null result is treated the same as false.
            if (result != null && result) {
                // 用户获得奖励
                getReward(currentRewardAction, true);
                LogUtils.d(TAG, "用户获得激励视频奖励，已发放奖励");
            } else {
                // 用户未获得奖励或广告被关闭
                LogUtils.d(TAG, "用户未获得激励视频奖励");

                // 调用回调告知用户未获得奖励
                if (currentRewardAction != null) {
                    // The failure case calls the action directly rather than getReward, so when no
                    // action is pending nothing is reported and YcabHelper is not called.
                    currentRewardAction.onReward(false);
                }
            }

            // 清理当前回调
            currentRewardAction = null;
        }
    }

    /**
     * 获得激励
     *
     * @param action 回调
     * @param b 是否有奖励
     */
    public static void getReward(GameSDK.Action action, boolean b) {
        // A non-null action always takes priority. Otherwise YcabHelper.rewarded(boolean) is
        // invoked with a null receiver, so it must be static; any reflection or invocation
        // exception is logged under qy_sdk and swallowed.
        if (action != null) {
            action.onReward(b);
        } else {
            try {
                Method method = YcabHelper.class.getDeclaredMethod("rewarded", boolean.class);
                if (method != null) {
                    method.invoke(null, b);
                }
            } catch (Exception e) {
                LogUtils.e("qy_sdk", "showVideoReward error:" + e.getMessage());
            }
        }
    }

    /**
     * 游戏回调
     */
    public interface Action {
        /**
         * 广告是否被播放完
         */
        void onReward(boolean complete);
    }
}
