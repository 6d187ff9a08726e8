/*
 * Lists one album's pictures. Each item_picture cell shows the stored path of its PictureModel
 * through Glide.
 */
package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.PictureModel;

/**
 * Each album picture shows the image at item.getPicPath().
 */
public class PictureAdapter extends BaseQuickAdapter<PictureModel, BaseViewHolder> {
    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureModel item) {
        // Loading into the recycled cell's view replaces any earlier request on that view.
        Glide.with(getContext()).load(item.getPicPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
