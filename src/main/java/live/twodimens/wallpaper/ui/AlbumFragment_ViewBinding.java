/*
 * Binds the list, ad container and add button of AlbumFragment by id; findRequiredViewAsType
 * throws if a view is missing or of another type. unbind does nothing, so the references stay set.
 */
package live.twodimens.wallpaper.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import live.twodimens.wallpaper.R;

public class AlbumFragment_ViewBinding implements Unbinder {

    @UiThread
    public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
            target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'",
                RecyclerView.class);
            target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'",
                FrameLayout.class);
            target.qibAdd = Utils.findRequiredViewAsType(source, R.id.qib_add, "field 'qibAdd'",
                QMUIAlphaImageButton.class);
    }

    /**
     * Empty: bound fields are not cleared.
     */
    @Override
    public void unbind() {
    }
}
