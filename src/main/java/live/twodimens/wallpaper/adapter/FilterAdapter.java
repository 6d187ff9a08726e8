package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.common.filter.helper.MagicFilterType;

import java.util.List;

/**
 * Filter list with the first entry checked; the mark is visible only on the checked row, and the
 * icon and label both come from the item.
 */
public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter(List<MagicFilterType> data) {
        super(2131427430, data);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setVisible(2131231052, getItemPosition(item) == checkedPosition);
        helper.setImageResource(2131231238, com.zero.magicshow.common.utils.FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(2131231510, com.zero.magicshow.common.utils.FilterTypeHelper.FilterType2Name(item));
    }
}
