package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.util.AdapterDataUtils;

/**
 * Background color swatches; each item is a color int applied to the row's image as a color
 * filter.
 */
public class CanvasBgAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public CanvasBgAdapter() {
        // The first color starts checked.
        this(0);
    }

    public CanvasBgAdapter(int checkedPosition) {
        super(2131427419, AdapterDataUtils.getCanvasBgColors());
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView img = helper.getView(2131231054);
        img.setColorFilter(item);
        // The check is found from the item's index in the data, so if a color appears twice only
        // its first copy can show as checked.
        helper.setVisible(2131231053, getItemPosition(item) == checkedPosition);
    }
}
