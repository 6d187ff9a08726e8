/*
 * Connects MemeFrame's five view fields and its four button handlers to the inflated layout in
 * source. Utils.findRequiredViewAsType looks up each id and casts the view to the given class, and
 * throws if the view is missing. The quoted field or method name appears only in that error
 * message. The search box and the search icon get their listeners in MemeFrame.initViews, not
 * here. unbind is empty, so fields and listeners stay in place after it is called.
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

import live.twodimens.wallpaper.R;

public class MemeFrame_ViewBinding implements Unbinder
{
    @UiThread
    public MemeFrame_ViewBinding( final MemeFrame target, View source) {
        // The fields are assigned directly, which works because they are package-private and this
        // class is in the same package.
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", ImageView.class);
        // DebouncingOnClickListener ignores further taps until the next frame, so a double tap
        // calls onClick, and so showAd, only once.
        Utils.findRequiredView(source, R.id.create, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.all_product, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.fresh, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.trend, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
        {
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
