/*
 * Shows each ColorListModel from the given list as a rounded swatch and its title, in the
 * item_copy layout.
 */
package live.twodimens.wallpaper.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.ColorListModel;

public class CopyAdapter extends BaseQuickAdapter<ColorListModel, BaseViewHolder> {
    public CopyAdapter(@Nullable List<ColorListModel> data) {
        super(R.layout.item_copy, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ColorListModel item) {
        QMUIRadiusImageView2 image = helper.findView(R.id.img);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. Any other string throws
        // IllegalArgumentException and the row is not bound.
        image.setBackgroundColor(Color.parseColor(item.img));
        helper.setText(R.id.title, item.title);
    }
}
