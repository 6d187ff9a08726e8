/*
 * Looks up the three views that WorkActivity declares with @BindView in the inflated layout and
 * assigns them to its fields.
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

public class WorkActivity_ViewBinding implements Unbinder {
    @UiThread
    public WorkActivity_ViewBinding(WorkActivity target, View source) {
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and names the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
