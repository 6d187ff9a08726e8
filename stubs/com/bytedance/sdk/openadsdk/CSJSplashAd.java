// Stands in for the CSJ ad SDK's CSJSplashAd: its splash view is a plain placeholder (a FrameLayout
// with a text). Showing it reports onSplashAdShow; a tap on it reports onSplashAdClick and then
// onSplashAdClose (close type 1, skip), and the placeholder leaves its container.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd csjSplashAd);

        void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType);

        void onSplashAdClick(CSJSplashAd csjSplashAd);
    }

    private final FrameLayout splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setText("广告 · 点击关闭");
        splashView.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
            if (splashView.getParent() != null) {
                ((ViewGroup) splashView.getParent()).removeView(splashView);
            }
            if (listener != null) {
                listener.onSplashAdClose(this, 1);
            }
        });
    }

    /** The placeholder opens nothing, so its interaction type is unknown (-1). */
    public int getInteractionType() {
        return -1;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** Adds the placeholder to the container; the show is reported once the view is laid out. */
    public void showSplashView(ViewGroup container) {
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
    }
}
