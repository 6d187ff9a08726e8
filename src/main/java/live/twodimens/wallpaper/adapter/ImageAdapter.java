/*
 * Loads each DataModel's image with Glide into the img view of the item_image layout, showing a
 * placeholder until the image arrives.
 */
package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.DataModel;

public class ImageAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide ties the request to the adapter's context, so the load follows that context's
        // lifecycle and stops with it.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_placeholder).into((ImageView) helper.findView(R.id.img));
    }


}
