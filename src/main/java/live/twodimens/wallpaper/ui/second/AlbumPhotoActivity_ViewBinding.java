package live.twodimens.wallpaper.ui.second;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;

public class AlbumPhotoActivity_ViewBinding implements Unbinder {

    /**
     * Binds the top bar, grid and both buttons by layout id. Their click listeners are set in
     * AlbumPhotoActivity.initView.
     */
    @UiThread
    public AlbumPhotoActivity_ViewBinding(AlbumPhotoActivity albumPhotoActivity, View view) {
        albumPhotoActivity.topBar = c.c(view, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        albumPhotoActivity.rv = c.c(view, R.id.rv, "field 'rv'", RecyclerView.class);
        albumPhotoActivity.qibBack = c.c(view, R.id.qib_back, "field 'qibBack'", QMUIAlphaImageButton.class);
        albumPhotoActivity.qibChoice = c.c(view, R.id.qib_choice, "field 'qibChoice'", QMUIAlphaImageButton.class);
    }

    /**
     * Empty, so nothing is released on unbind.
     */
    public void unbind() {
    }
}
