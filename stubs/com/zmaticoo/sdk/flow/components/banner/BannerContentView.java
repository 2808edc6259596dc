// Stand-in for the zMaticoo ad SDK's banner content (an ad service: not rebuilt): a plain coloured
// 320x50 dp view that reports shown when attached to a window and clicked when clicked, with a
// close button when the ad may be closed; once released it reports nothing.
package com.zmaticoo.sdk.flow.components.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zmaticoo.sdk.base.common.DravivanIds;
import com.zmaticoo.sdk.callbacks.AdCallbacks;
import com.zmaticoo.sdk.flow.components.BannerBaseComponent;
import com.zmaticoo.sdk.flow.context.ContextView;

public class BannerContentView extends FrameLayout {
    private final DravivanIds ids;
    private final BannerBaseComponent component = new BannerBaseComponent();
    private AdCallbacks callbacks;

    public BannerContentView(Context context, DravivanIds ids, AdCallbacks callbacks, boolean canClose) {
        super(context);
        this.ids = ids;
        this.callbacks = callbacks;
        component.contextView = new ContextView(this);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density)));
        setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        setOnClickListener(v -> {
            if (this.callbacks != null) {
                this.callbacks.onAdClick(ids);
            }
        });
        if (canClose) {
            TextView close = new TextView(context);
            close.setText("Close");
            close.setTextColor(Color.WHITE);
            close.setOnClickListener(v -> {
                if (this.callbacks != null) {
                    this.callbacks.onAdClose(ids);
                }
            });
            addView(close, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
    }

    public Object getDravivanTag() {
        return component;
    }

    public void release(String reason) {
        callbacks = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callbacks != null) {
            callbacks.onAdShow(ids);
        }
    }
}
