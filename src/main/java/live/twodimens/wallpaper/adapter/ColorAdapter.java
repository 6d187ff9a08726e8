package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.util.AdapterDataUtils;

/**
 * Palette of color ints with the first checked; the mark view is visible only on the checked
 * position.
 */
public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(2131427424, AdapterDataUtils.getColors());
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(2131231240, item);
        helper.setVisible(2131231239, getItemPosition(item) == checkedPosition);
    }
}
