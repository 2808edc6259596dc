/*
 * Schedules up to four recurring ad calls from a config string. getTimer parses entries of the
 * form task:seconds into four slots, each holding a period and a task name. init starts a task
 * whose onSuccess runs once per tick, advancing one counter per slot plus a global one, and calls
 * adTask when a slot's counter equals its period. The slots are plain static fields shared between
 * getTimer and the ticking task, so a new config takes effect on later ticks without calling init
 * again.
 */
package com.welvalix.yc.utils;

import com.qy.base.utils.LogUtils;
import com.welvalix.YcabHelper;

import java.util.concurrent.TimeUnit;

public class CycleUtils {
    /**
     * 5,184,000 ticks; at one per second, when the global counter reaches this, all four slot
     * counters are reset together with it.
     */
    private static final int time0 = 24 * 60 * 60 * 60;//5184000秒
    private static int time0_temp = 0;
    /**
     * -1 keeps the slot idle, since its counter is at least 1 when compared; a period of 0 does
     * the same.
     */
    public static int time1 = -1;
    public static String time1_task = "";
    private static int time1_temp = 0;
    public static int time2 = -1;
    public static String time2_task = "";
    private static int time2_temp = 0;
    public static int time3 = -1;
    public static String time3_task = "";
    private static int time3_temp = 0;
    public static int time4 = -1;
    public static String time4_task = "";
    private static int time4_temp = 0;
    private static String TAG = "Cycle";
    public static void getTimer(String str){
        try {
            LogUtils.d(TAG, "str:" + str);
            // Full-width comma and colon are normalized first, so "插屏:30，激励:60" splits into two
            // entries, giving time1=30 with task "插屏" and time2=60 with task "激励".
            str=str.replace("，",",");
            str=str.replace("：",":");
            LogUtils.d(TAG, "str2:" + str);
            String[] arr = str.split(",");
            LogUtils.d(TAG, "arr:" + arr);
            if(arr.length>=1){
                // The number after the colon is the period and the text before it is the task. A
                // missing colon or a non-numeric period throws, which is caught and logged,
                // leaving earlier slots already set and later ones unchanged. Entries beyond four
                // are ignored.
                time1=Integer.parseInt(arr[0].split(":")[1]);
                time1_task=arr[0].split(":")[0];
                LogUtils.d(TAG, "time1:" + time1);
            }
            if(arr.length>=2){
                time2=Integer.parseInt(arr[1].split(":")[1]);
                time2_task=arr[1].split(":")[0];
                LogUtils.d(TAG, "time2:" + time2);
            }
            if(arr.length>=3){
                time3=Integer.parseInt(arr[2].split(":")[1]);
                time3_task=arr[2].split(":")[0];
                LogUtils.d(TAG, "time3:" + time3);
            }
            if(arr.length>=4){
                time4=Integer.parseInt(arr[3].split(":")[1]);
                time4_task=arr[3].split(":")[0];
                LogUtils.d(TAG, "time4:" + time4);
            }

        }catch (Exception e){
            LogUtils.e(TAG, "getTimer error:" + e.getMessage());
        }
    }
    public static void init(){
        ThreadUtils.Task<Void> task = new ThreadUtils.Task<Void>() {
            @Override
            public Void doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                time0_temp++;
                time1_temp++;
                time2_temp++;
                time3_temp++;
                time4_temp++;
                //时间归零
                if(time0_temp>=time0){
                    time0_temp=0;
                    time1_temp=0;
                    time2_temp=0;
                    time3_temp=0;
                    time4_temp=0;
                }
                // Equality, not >=, is tested. With time1=30 the slot fires on ticks 30, 60, 90
                // and so on. But if a period is lowered below a counter that has already passed
                // it, that slot stays silent until the global reset zeroes the counter.
                if(time1_temp==time1){
                    LogUtils.d(TAG, "time1");
                    time1_temp=0;
                    adTask(time1_task);
                }
                if(time2_temp==time2){
                    LogUtils.d(TAG, "time2");
                    time2_temp=0;
                    adTask(time2_task);
                }
                if(time3_temp==time3){
                    LogUtils.d(TAG, "time3");
                    time3_temp=0;
                    adTask(time3_task);
                }
                if(time4_temp==time4){
                    LogUtils.d(TAG, "time4");
                    time4_temp=0;
                    adTask(time4_task);
                }

            }
            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {

            }
        };
        //每秒执行
        ThreadUtils.executeBySingleAtFixRate(task, 1, 1, TimeUnit.SECONDS);
    }
    //广告播放控制
    public static void adTask(String task){
        // Only these two task names trigger an ad; any other name, including one with stray spaces
        // left by the config, does nothing.
        if(task.equals("插屏")){
            YcabHelper.showInterstitialAd();
        }else if(task.equals("激励")){
            YcabHelper.showRewardVideoAdImpl();
        }
    }
}
