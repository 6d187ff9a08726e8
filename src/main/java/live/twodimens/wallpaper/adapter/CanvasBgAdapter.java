/*
 * Shows the canvas background swatches from AdapterDataUtils, tinting each row's image with its
 * color and showing a check mark only on the checked row.
 */
package live.twodimens.wallpaper.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.util.AdapterDataUtils;

public class CanvasBgAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public CanvasBgAdapter() {
        this(0);
    }

    /**
     * The given index becomes the swatch checked at start; the no-argument constructor passes 0.
     */
    public CanvasBgAdapter(int checkedPosition) {
        super(R.layout.item_canvas_bg, AdapterDataUtils.getCanvasBgColors());
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView img = helper.getView(R.id.iv_color);
        img.setColorFilter(item);
        // getItemPosition looks the color value up in the list, so two equal colors resolve to the
        // first one's index.
        helper.setVisible(R.id.iv_check, getItemPosition(item) == checkedPosition);
    }
}
