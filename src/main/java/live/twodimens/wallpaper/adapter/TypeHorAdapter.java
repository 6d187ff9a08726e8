/*
 * Shows the type strip's pictures from the path strings given at construction, with one
 * item_type_hor cell per string.
 */
package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import live.twodimens.wallpaper.R;

/**
 * Each entry of the type strip shows the picture at its path.
 */
public class TypeHorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TypeHorAdapter(List<String> data) {
        super(R.layout.item_type_hor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide uses the string as it stands, so no path is built or checked here.
        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.iv));
    }
}
