package live.twodimens.wallpaper.ui.second;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.R;

/**
 * Binds rv1 and topBar for SearchMemeActivity; both must exist with these types.
 */
public class SearchMemeActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchMemeActivity_ViewBinding(SearchMemeActivity target, View source) {
        target.rv1 = c.c(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
        target.topBar = c.c(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * No references are cleared on unbind.
     */
    @Override
    public void unbind() {
    }
}
