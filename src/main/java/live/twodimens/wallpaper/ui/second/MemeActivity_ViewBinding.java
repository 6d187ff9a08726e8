/*
 * Fills the three view fields of MemeActivity from its inflated layout by id; this must happen
 * before initViews touches any of them.
 */
package live.twodimens.wallpaper.ui.second;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;

public class MemeActivity_ViewBinding implements Unbinder {
    @UiThread
    public MemeActivity_ViewBinding(MemeActivity target, View source) {
        // Each lookup throws IllegalStateException, naming the field, if the id is absent or the
        // view is not of the requested type.
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view,
                "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
