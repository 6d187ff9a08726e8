/*
 * Looks up the four views that AlbumPhotoActivity uses by layout id and stores them in its fields;
 * the class keeps no state, and unbind releases nothing.
 */
package live.twodimens.wallpaper.ui.second;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;

public class AlbumPhotoActivity_ViewBinding implements Unbinder {

    /**
     * Binds the top bar, grid and both buttons by layout id. Their click listeners are set in
     * AlbumPhotoActivity.initViews.
     */
    @UiThread
    public AlbumPhotoActivity_ViewBinding(AlbumPhotoActivity albumPhotoActivity, View view) {
        // Each lookup is required and typed, so the layout must contain every one of these ids,
        // each with a view of the named class.
        albumPhotoActivity.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        albumPhotoActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        albumPhotoActivity.qibBack = Utils.findRequiredViewAsType(view, R.id.qib_back, "field 'qibBack'", QMUIAlphaImageButton.class);
        albumPhotoActivity.qibChoice = Utils.findRequiredViewAsType(view, R.id.qib_choice, "field 'qibChoice'", QMUIAlphaImageButton.class);
    }

    public void unbind() {
    }
}
