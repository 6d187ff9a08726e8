/*
 * Assigns ColorActivity's two view fields from the inflated layout by id and class; unbind
 * releases nothing.
 */
package live.twodimens.wallpaper.ui.second;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;

public class ColorActivity_ViewBinding implements Unbinder {

    /**
     * Binds the top bar and the grid; listeners are attached in ColorActivity.initViews.
     */
    @UiThread
    public ColorActivity_ViewBinding(ColorActivity colorActivity, View view) {
        // Both ids must exist in the layout as the given types, or the required lookup fails.
        colorActivity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        colorActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    public void unbind() {
    }
}
