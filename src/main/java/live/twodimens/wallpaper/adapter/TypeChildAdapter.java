/*
 * Shows a grid of picture paths given at construction, with one item_type_child cell per string.
 */
package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import live.twodimens.wallpaper.R;

/**
 * Each grid cell shows the keyboard skin picture at its path.
 */
public class TypeChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TypeChildAdapter(List<String> data) {
        super(R.layout.item_type_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is the load source as it stands, so asset, file or network URIs all work
        // here.
        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.iv));
    }
}
