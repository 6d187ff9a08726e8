package live.twodimens.wallpaper.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import live.twodimens.wallpaper.base.BaseFragment;

/**
 * Base of the tabs that show ads: a feed ad, and an interstitial before each deferred action.
 */
public abstract class AdFragment extends BaseFragment {

    /** Shows a feed ad in the container unless ads are off; closing it empties the container. */
    protected void loadFeedAd(FrameLayout flFeed) {
        if (AdConfig.adDisabled) {
            return;
        }
        AdManager.loadInto(activity, flFeed, () -> {
        });
    }

    /**
     * Shows an interstitial when ads are on and allowed (none on screen, adDelayMillis passed since
     * the last one) and runs onLazyLoad when it closes; otherwise runs onLazyLoad at once.
     */
    protected void showAd() {
        long now = System.currentTimeMillis();
        // Example: with adDelayMillis 60000 and the last interstitial 30 s ago, 30000 < 60000, so
        // onLazyLoad runs now. lastLaunchTime 0 lets the first one pass.
        if (AdConfig.adDisabled || !AdActivity.canShowAd || now - AdActivity.lastLaunchTime < AdActivity.adDelayMillis) {
            onLazyLoad();
            return;
        }
        // Both are set before the load, so a second showAd during the load takes the skip path.
        AdActivity.canShowAd = false;
        AdActivity.lastLaunchTime = now;
        AdManager.loadInto(activity, (ViewGroup) activity.findViewById(android.R.id.content), () -> {
            // This lambda also runs on a failed load, so canShowAd is reset either way.
            AdActivity.canShowAd = true;
            onLazyLoad();
        });
    }
}
