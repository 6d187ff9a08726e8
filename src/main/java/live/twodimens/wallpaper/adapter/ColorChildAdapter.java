/*
 * Binds a color entry to a rounded swatch filled with its parsed img color and a title. img must
 * be a string that Color.parseColor accepts, or the bind throws IllegalArgumentException.
 */
package live.twodimens.wallpaper.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.ColorListModel;

public class ColorChildAdapter extends BaseQuickAdapter<ColorListModel, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ColorListModel item) {
        QMUIRadiusImageView2 icon = helper.findView(R.id.img);
        helper.setText(R.id.title, item.title);
        icon.setBackgroundColor(Color.parseColor(item.img));
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected ColorChildAdapter() {
        super(0);
    }
}
