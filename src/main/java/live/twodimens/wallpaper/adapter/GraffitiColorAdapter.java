/*
 * Shows the graffiti brush colors from AdapterDataUtils as colored views, with a marker only on
 * the checked color, which starts as the first.
 */
package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.util.AdapterDataUtils;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, AdapterDataUtils.getGraffitiColors());
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.v_color, item);
        // Selection is drawn only here, so changes must go through setCheckedPosition to refresh
        // the two rows affected.
        helper.setVisible(R.id.qiv, getItemPosition(item) == checkedPosition);
    }
}
