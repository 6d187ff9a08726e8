/*
 * Feeds a grid of memes. Each item_meme cell gets its picture from its DataModel's img through
 * Glide.
 */
package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.DataModel;

/**
 * Each grid cell shows the meme at item.getImg().
 */
public class MemeAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public MemeAdapter() {
        super(R.layout.item_meme);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide is tied to the adapter's context, so loads follow that screen's lifecycle.
        Glide.with(getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_meme));
    }
}
