/*
 * Lists saved works from MyModel records. Each item_work cell loads its record's img through
 * Glide.
 */
package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.MyModel;

/**
 * Each saved work shows the image at item.getImg().
 */
public class WorkAdapter extends BaseQuickAdapter<MyModel, BaseViewHolder> {
    public WorkAdapter() {
        super(R.layout.item_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyModel item) {
        // Glide is tied to the adapter's context, so pending loads stop with that screen.
        Glide.with(getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.iv));
    }
}
