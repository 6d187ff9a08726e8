package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.DataModel;

/**
 * Each cell of the sideways rows shows the meme at item.getImg(); the binding is the same as in
 * MemeAdapter, and only the layout differs.
 */
public class MemeHorAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public MemeHorAdapter() {
        // item_meme_hor must also hold iv_meme, because convert looks the view up by that id.
        super(R.layout.item_meme_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide replaces the earlier load on a reused cell.
        Glide.with(getContext()).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_meme));
    }
}
