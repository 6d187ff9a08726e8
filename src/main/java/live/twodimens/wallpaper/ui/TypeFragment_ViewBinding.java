/*
 * Connects TypeFragment's four view fields and its two button handlers to the inflated layout in
 * source. Each lookup throws if its id is missing, and the quoted name appears only in the error
 * message. Both buttons forward to target.onClick through DebouncingOnClickListener. The row, tab
 * and grid listeners are set in initViews instead. unbind is empty, so nothing is released.
 */
package live.twodimens.wallpaper.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.twodimens.wallpaper.R;

public class TypeFragment_ViewBinding implements Unbinder {
    @UiThread
    public TypeFragment_ViewBinding(final TypeFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.checkList = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'checkList'", RecyclerView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The debouncing drops rapid repeat taps, so one burst of taps leads to a single showAd
        // call.
        Utils.findRequiredView(source, R.id.create, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.all_product, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
