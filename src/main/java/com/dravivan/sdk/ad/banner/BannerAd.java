/*
 * Wraps a placement's banner implementation in a FrameLayout that callers add to their own layout.
 * The constructor registers one callback object with the implementation, and loadAd passes it an
 * extras map carrying the can_close_ad option. The callbacks swap the delivered content view in,
 * resize this layout to it and forward each event to the current listener. mCurrentContentView is
 * the state shared by the callbacks, the detach handler and destroy; a replacement, a close, a
 * show error (depending on a setting) or destroy first releases the old content through
 * destroyContext. destroy clears the listener at once but releases content on a background
 * executor.
 */
package com.dravivan.sdk.ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.utils.error.Error;
import com.zmaticoo.sdk.ads.banner.DravivanBannerAd;
import com.zmaticoo.sdk.ads.banner.StringHelper;
import com.zmaticoo.sdk.base.common.ContextProvider;
import com.zmaticoo.sdk.base.common.DravivanIds;
import com.zmaticoo.sdk.base.common.executor.TaskExecutor;
import com.zmaticoo.sdk.base.common.logging.ZmaticooLog;
import com.zmaticoo.sdk.base.common.setting.GlobalSetting;
import com.zmaticoo.sdk.callbacks.AdCallbacks;
import com.zmaticoo.sdk.flow.components.BannerBaseComponent;
import com.zmaticoo.sdk.flow.components.banner.BannerContentView;
import com.zmaticoo.sdk.flow.context.ContextView;
import com.zmaticoo.sdk.flow.model.ComponentError;
import com.zmaticoo.sdk.track.TrackEvent;
import com.zmaticoo.sdk.track.TrackManager;
import com.zmaticoo.sdk.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerAd extends FrameLayout implements View.OnAttachStateChangeListener {

    /**
     * Process-wide counter shared by every BannerAd; it is incremented once per load result, on
     * success in onAdComplete or on failure in onAdError, and is never read in this class.
     */
    public static AtomicInteger bannerAdCount = new AtomicInteger();

    private final DravivanBannerAd mBannerImp;
    private final BannerAdOptions mAdOptions;
    /**
     * Extras passed to each load. It is created lazily by loadAd and then reused, so keys from
     * setLocalExtra persist across loads while can_close_ad is overwritten on every load.
     */
    private Map<String, Object> mLocalExtra = null;
    private BannerAdListener mListener;
    /**
     * Content view from the latest successful load; it is released before being replaced, on close
     * and on destroy.
     */
    private View mCurrentContentView;
    /**
     * Single callback object registered with the implementation in the constructor. Each method
     * copies mListener into a local before using it, so a destroy that nulls the field cannot null
     * it between the check and the calls.
     */
    AdCallbacks bannerAdCallBacks = new AdCallbacks() {
        public void onAdStart(DravivanIds dravivanIds) {

        }

        /**
         * 点击广告将调用此方法
         */
        @Override
        public void onAdClick(DravivanIds dravivanIds) {
            try {
                BannerAdListener mListener = BannerAd.this.mListener;
                if (mListener != null) {
                    // Each event is reported twice: once with only the unit id (an empty string
                    // when the ids are null) and once with the full ids object.
                    mListener.onBannerAdClicked(dravivanIds != null ? dravivanIds.getUnitId() : "");
                    mListener.onBannerAdClicked(dravivanIds);
                }
            } catch (Throwable e) {

            }
        }

        @Override
        public void onAdComplete(DravivanIds dravivanIds) {

        }

        /**
         * 完成广告关闭时将调用此方法
         */
        @Override
        public void onAdClose(DravivanIds dravivanIds) {
            try {
                BannerAdListener mListener = BannerAd.this.mListener;
                if (mListener != null) {
                    mListener.onBannerAdClosed(dravivanIds != null ? dravivanIds.getUnitId() : "");
                    mListener.onBannerAdClosed(dravivanIds);
                }
                // Releases and unparents the current content, and drops the reference to it.
                BannerAd.this.destroyContext(BannerAd.this.mCurrentContentView,"user");
                BannerAd.this.mCurrentContentView = null;
            } catch (Throwable e) {

            }
        }

        /**
         * 加载失败的回调
         */
        @Override
        public void onAdError(DravivanIds dravivanIds, ComponentError dravivanAdError) {
            // Counted before the listener check, so failures are counted even when no listener is
            // set.
            bannerAdCount.incrementAndGet();
            try {
                BannerAdListener mListener = BannerAd.this.mListener;
                if (mListener != null) {
                    Error adError = null;
                    if (dravivanAdError != null) {
                        // The component error is converted to the public Error type; a null
                        // component error gives a null Error, and the raw overload receives null
                        // as well.
                        adError = new Error(
                                dravivanAdError.getErrorCode(), dravivanAdError.getMessage());
                    }
                    mListener.onBannerAdFailed(dravivanIds != null ? dravivanIds.getUnitId() : "", adError);
                    mListener.onBannerAdFailed(dravivanIds, dravivanAdError);
                }
            } catch (Throwable ignore) {
            }
        }

        /**
         * 广告加载成功，返回 View
         */
        @Override
        public void onAdComplete(DravivanIds dravivanIds, View view) {
            bannerAdCount.incrementAndGet();
            try {
                // Releases the previous content before storing the new view; on the first load the
                // field is null and destroyContext returns at once.
                BannerAd.this.destroyContext(BannerAd.this.mCurrentContentView, "sdk_ad_complete");
                BannerAd.this.mCurrentContentView = view;

                // The new view is attached only when a listener is set, the view is non-null and
                // it has no parent yet; otherwise it is stored in mCurrentContentView but not
                // shown, and no ready event fires.
                BannerAdListener curListener = BannerAd.this.mListener;
                if (curListener != null) {
                    if (view != null) {

                        if (view.getParent() == null) {
                            ViewGroup.LayoutParams adViewLayoutParams = view.getLayoutParams();

                            // This layout copies the ad view's width and height. For example, ad
                            // view params of 320 x 50 turn existing 0 x 0 params into 320 x 50,
                            // which are reapplied so the change takes effect.
                            ViewGroup.LayoutParams selfLp = BannerAd.this.getLayoutParams();
                            if (selfLp == null) {
                                BannerAd.this.setLayoutParams(
                                        new ViewGroup.LayoutParams(
                                                adViewLayoutParams.width, adViewLayoutParams.height));
                            } else {
                                selfLp.width = adViewLayoutParams.width;
                                selfLp.height = adViewLayoutParams.height;
                                BannerAd.this.setLayoutParams(selfLp);
                            }
                            // Clears any earlier child so that only the newest ad view is shown.
                            BannerAd.this.removeAllViews();
                            BannerAd.this.addView(view);
                            // Ready is reported three ways: with the unit id, with the ids plus
                            // this layout, and with the ids alone.
                            curListener.onBannerAdReady(dravivanIds.getUnitId(), BannerAd.this);
                            curListener.onBannerAdReady(dravivanIds, BannerAd.this);
                            curListener.onBannerAdReady(dravivanIds);
                        }
                    }
                }
            } catch (Throwable e) {
                // Only this callback logs the failures it catches; the others drop them silently.
                ZmaticooLog.log(ZmaticooLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed on onAdComplete in BannerAd", e);
            }
        }

        /**
         * 广告展示成功会回调此方法
         */
        @Override
        public void onAdShow(DravivanIds dravivanIds) {
            try {
                BannerAdListener mListener = BannerAd.this.mListener;
                if (mListener != null) {
                    mListener.onBannerAdShow(dravivanIds != null ? dravivanIds.getUnitId() : "");
                    mListener.onBannerAdShow(dravivanIds);
                }
            } catch (Throwable e) {

            }
        }

        /**
         * 广告展示失败
         */
        @Override
        public void onShowError(DravivanIds dravivanIds, ComponentError dravivanAdError) {
            try {
                // 先上报埋点，再根据配置决策是否销毁广告实例
                int errorMode = GlobalSetting.Companion.getInstance().showErrorMode; // 1=销毁广告实例
                // Tracking failures are caught separately so they cannot skip the release and
                // listener notification that follow.
                try {
                    TrackEvent trackEvent = new TrackEvent(null, "show_error_recycleview");
                    trackEvent.putParam("show_error_recycleview", errorMode);
                    TrackManager.getInstance().track(trackEvent);
                } catch (Exception e) {
                    ZmaticooLog.log(ZmaticooLog.AdLogEvent.CUSTOM,
                            StringHelper.concat("    >> [BannerTrackerHelper] trackShowErrorRecycleView Failed: ", e));
                }

                if (errorMode == 1) {
                    // The field stays set after the release, because destroyContext only releases
                    // and unparents the view and does not clear the reference.
                    BannerAd.this.destroyContext(BannerAd.this.mCurrentContentView, "show_error");
                }

                BannerAdListener mListener = BannerAd.this.mListener;
                if (mListener != null) {
                    Error adError = null;
                    if (dravivanAdError != null) {
                        adError = new Error(
                                dravivanAdError.getErrorCode(), dravivanAdError.getMessage());
                    }
                    mListener.onBannerAdShowFailed(dravivanIds != null ? dravivanIds.getUnitId() : "", adError);
                    mListener.onBannerAdShowFailed(dravivanIds, dravivanAdError);
                }
            } catch (Throwable e) {

            }
        }

        /**
         * 跳转下载相关
         */
        @Override
        public void onLeaveApp(DravivanIds dravivanIds) {
            try {
                BannerAdListener mListener = BannerAd.this.mListener;
                if (mListener != null) {
                    // Leave-app is reported only with the full ids object; there is no unit-id
                    // overload.
                    mListener.onBannerAdLeaveApp(dravivanIds);
                }
            } catch (Throwable e) {

            }
        }
    };

    /**
     * Throws NullPointerException when context or adOptions is null, but only after super has run
     * with the fallback context from getSafeContext, because super must be called first.
     */
    public BannerAd(Context context, BannerAdOptions adOptions) {
        super(getSafeContext(context));
        if (context == null || adOptions == null) {
            throw new NullPointerException("context or adOptions is null");
        }
        mAdOptions = adOptions;
        // The placement id from the options is fixed for this view's lifetime, since mBannerImp is
        // final.
        mBannerImp = new DravivanBannerAd(mAdOptions.getPlacementId());

        setBackgroundColor(Color.WHITE);
        mBannerImp.setAdCallbacks(bannerAdCallBacks);

        // Listens to its own attach-state changes so that onViewDetachedFromWindow can release
        // content when the view leaves the window.
        addOnAttachStateChangeListener(BannerAd.this);
    }

    /**
     * Supplies the context for super: the application context of the given context, or the
     * provider's context when it is null, so the view does not keep the caller's context, such as
     * an Activity.
     */
    private static Context getSafeContext(Context context) {
        if (context == null) {
            context = ContextProvider.getInstance().getContext();
        } else {
            context = context.getApplicationContext();
        }
        return context;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
    }

    /**
     * On detach, the component's ContextView is destroyed only when the content is a
     * BannerContentView whose tag is a BannerBaseComponent and detachDestroyMode is 1; otherwise
     * nothing happens. The content view itself is neither removed nor cleared here.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
        if (mCurrentContentView == null) {
            return;
        }
        if (!(mCurrentContentView instanceof BannerContentView)) {
            return;
        }

        try {
            BannerContentView tmpView = (BannerContentView) mCurrentContentView;
            Object tagObject = tmpView.getDravivanTag();
            if (tagObject instanceof BannerBaseComponent) {
                BannerBaseComponent insideComponent = (BannerBaseComponent) tagObject;
                GlobalSetting globalConfig = GlobalSetting.Companion.getInstance();
                if (globalConfig.detachDestroyMode == 1) {    // 1=销毁广告实例
                    ContextView contextView = insideComponent.contextView;
                    if (contextView != null) {
                        ContextUtils.destroy(contextView);
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * The listener is cleared synchronously, so callbacks that read it afterwards find null.
     * Releasing the content and destroying the implementation run later on TaskExecutor.
     */
    public void destroy() {
        TaskExecutor.Companion.execute(new Runnable() {
            @Override
            public void run() {
                destroyContext(mCurrentContentView, "dev");
                mCurrentContentView = null;
                if (mBannerImp != null) {
                    mBannerImp.destroy();
                }
            }
        });
        mListener = null;
    }

    /**
     * Reuses mLocalExtra across loads and rewrites can_close_ad on every call, so it reflects the
     * current options.
     */
    public void loadAd() {
        if (mLocalExtra == null) {
            mLocalExtra = new HashMap<>();
        }

        if (mAdOptions != null) {
            mLocalExtra.put("can_close_ad", mAdOptions.isCanCloseAd());
        }

        if (mBannerImp != null) {
            mBannerImp.load(mLocalExtra);
        }
    }

    public void setAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public float getAdPrice() {
        return 0;
    }

    /**
     * Stores a copy of the caller's map, so the next load can put can_close_ad into it even when
     * the caller's map is read-only. Null makes the next load start a fresh map.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.mLocalExtra = localExtra == null ? null : new HashMap<>(localExtra);
    }

    /**
     * Releases a BannerContentView with the given reason, then removes it from its parent; null
     * and other view types are ignored. Each step has its own catch, so a failed release still
     * lets the removal run.
     */
    private void destroyContext(View contextView, String reason) {
        if (contextView == null) {
            return;
        }

        if (!(contextView instanceof BannerContentView)) {
            return;
        }

        try {
            ((BannerContentView) contextView).release(reason);
        } catch (Exception e) {
        }

        try {
            ViewParent parent = contextView.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(contextView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as loadAd() but loads by the given bid through loadByBid, sharing the same extras map.
     */
    public void loadAd(String bid) {
        if (mLocalExtra == null) {
            mLocalExtra = new HashMap<>();
        }
        if (mAdOptions != null) {
            mLocalExtra.put("can_close_ad", mAdOptions.isCanCloseAd());
        }
        if (mBannerImp != null) {
            mBannerImp.loadByBid(bid, mLocalExtra);
        }
    }
}
