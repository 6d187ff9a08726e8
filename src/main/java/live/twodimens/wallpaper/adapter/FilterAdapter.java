/*
 * Lists the given filter types. Each row gets a thumbnail and a name from FilterTypeHelper, and a
 * marker image is visible only on the checked row, which starts as the first.
 */
package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.common.filter.helper.MagicFilterType;

import java.util.List;

import live.twodimens.wallpaper.R;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter(List<MagicFilterType> data) {
        super(R.layout.item_filter, data);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setVisible(R.id.iv, getItemPosition(item) == checkedPosition);
        // The thumbnail and the name are both derived from the filter type, so the list needs no
        // separate label data.
        helper.setImageResource(R.id.qiv, com.zero.magicshow.common.utils.FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_number, com.zero.magicshow.common.utils.FilterTypeHelper.FilterType2Name(item));
    }
}
