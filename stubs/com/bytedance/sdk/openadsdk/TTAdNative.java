// Stands in for the CSJ ad SDK's TTAdNative: a splash load gives a placeholder CSJSplashAd on the
// main thread; it fails when the SDK is not initialized or the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadFail(CSJAdError csjAdError);

        void onSplashLoadSuccess(CSJSplashAd csjSplashAd);

        void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError);

        void onSplashRenderSuccess(CSJSplashAd csjSplashAd);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        Log.i("TTAdNative", "loadSplashAd codeId=" + adSlot.getCodeId() + " timeout=" + timeout);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onSplashLoadFail(new CSJAdError(4001, "sdk not initialized"));
            } else if (TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(40004, "code id is empty"));
            } else {
                CSJSplashAd ad = new CSJSplashAd(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }
}
