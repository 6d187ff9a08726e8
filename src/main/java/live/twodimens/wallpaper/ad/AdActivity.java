package live.twodimens.wallpaper.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import live.twodimens.wallpaper.base.BaseActivity;

/**
 * Base of the screens that show ads: the banner, and the timers that pace the interstitials.
 */
public abstract class AdActivity extends BaseActivity {

    /** Least time between two interstitials; the config's adDelay minutes in milliseconds. */
    public static int adDelayMillis = 0;
    /** When the last interstitial was launched. */
    public static long lastLaunchTime = 0;
    /** When the app last came back to the front; reset by the splash on a cold start. */
    public static long lastResumeTime = 0;
    /** False while an interstitial is on screen. */
    public static boolean canShowAd = true;

    /**
     * Shows a banner in bannerView unless ads are off; closing it hides bannerView and its
     * container (if any).
     */
    protected void showBannerAd(FrameLayout bannerView, ViewGroup container) {
        // When ads are off, the banner and container keep their current visibility.
        if (AdConfig.adDisabled) {
            return;
        }
        // Shown before the load so the banner has room.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        // loadInto also runs this lambda when no ad loads, so a failed load hides both views
        // instead of leaving an empty slot.
        AdManager.loadInto(this, bannerView, () -> {
            bannerView.setVisibility(View.GONE);
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        });
    }
}
