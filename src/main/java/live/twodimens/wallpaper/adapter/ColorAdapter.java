/*
 * Shows the color swatches from AdapterDataUtils as background colors, with a check overlay
 * visible only on the checked row, which starts as the first.
 */
package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.util.AdapterDataUtils;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, AdapterDataUtils.getColors());
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv_color, item);
        // Integer colors are matched by value, so a repeated color shares the position of its
        // first occurrence.
        helper.setVisible(R.id.qiv_check, getItemPosition(item) == checkedPosition);
    }
}
