package live.twodimens.wallpaper.ui.second;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;

public class ImageActivity_ViewBinding implements Unbinder {
    @UiThread
    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        target.rv1 = c.c(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
        target.topBar = c.c(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = c.c(source, R.id.banner_view,
                "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Nothing is released, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
