/*
 * Shows GIF source pictures loaded with Glide. The checked one is marked with a 1dp border, a dark
 * translucent overlay and a visible marker view, and the first starts checked.
 */
package live.twodimens.wallpaper.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.GifPicModel;

public class GifAdapter extends BaseCheckPositionAdapter<GifPicModel, BaseViewHolder> {

    public GifAdapter(List<GifPicModel> data) {
        super(R.layout.item_gif, data);
        checkedPosition = 0;
    }

    public List<GifPicModel> getPicList() {
        return getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, GifPicModel item) {
        QMUIRadiusImageView2 img = (QMUIRadiusImageView2) helper.getView(R.id.qiv);
        Glide.with(getContext()).load(item.getPath()).into(img);

        // Both branches set the border, the filter and the marker because rows are recycled.
        // Without the else branch, a row that once showed the checked item would keep its overlay.
        if (checkedPosition == getItemPosition(item)) {
            img.setBorderWidth(QMUIDisplayHelper.dp2px(getContext(), 1));
            img.setBorderColor(ContextCompat.getColor(getContext(), R.color.gif_checked_border));
            img.setColorFilter(Color.parseColor("#80000000"));
            helper.setVisible(R.id.iv, true);
        } else {
            img.setBorderWidth(0);
            img.setColorFilter(0);
            helper.setVisible(R.id.iv, false);
        }
    }
}
