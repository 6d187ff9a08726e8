/*
 * Connects WallpaperFrame to its inflated layout: it fills seven view fields by id and type and
 * sends clicks on the six category buttons to WallpaperFrame.onClick. The search button, the key
 * listener, the banner and the strip adapters are set up in WallpaperFrame.initViews, which uses
 * these fields and so needs this binding to have run first.
 */
package live.twodimens.wallpaper.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import live.twodimens.wallpaper.R;

public class WallpaperFrame_ViewBinding implements Unbinder {
    @UiThread
    public WallpaperFrame_ViewBinding(WallpaperFrame wallpaperFrame, View view) {
        // findRequiredViewAsType needs each id to exist in the layout as the given class; the
        // quoted field name appears in its error message.
        wallpaperFrame.rv1 = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
        wallpaperFrame.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        wallpaperFrame.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", EditText.class);
        wallpaperFrame.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        wallpaperFrame.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        wallpaperFrame.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
        wallpaperFrame.qibSearch = Utils.findRequiredViewAsType(view, R.id.qib_search, "field 'qibSearch'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a fast double tap on a button calls onClick once.
        Utils.findRequiredView(view, R.id.qib_anime1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                wallpaperFrame.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib_anime2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                wallpaperFrame.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib_anime3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                wallpaperFrame.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib_anime4, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                wallpaperFrame.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib_game1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                wallpaperFrame.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib_game2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                wallpaperFrame.onClick(view2);
            }
        });
    }

    /**
     * Nothing is released here; the fields and listeners set above stay in place.
     */
    public void unbind() {
    }
}
