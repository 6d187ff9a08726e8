/*
 * Lists the canvas crop options from AdapterDataUtils. The checked row is drawn with its check
 * icon and every other row with its plain icon, and the first row starts checked.
 */
package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.CanvasCropModel;
import live.twodimens.wallpaper.util.AdapterDataUtils;

public class CanvasCropAdapter extends BaseCheckPositionAdapter<CanvasCropModel, BaseViewHolder> {

    public CanvasCropAdapter() {
        super(R.layout.item_canvas_crop, AdapterDataUtils.getCanvasCropList());
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, CanvasCropModel item) {
        // Only the icon changes with selection, so the two row refreshes in setCheckedPosition are
        // what swap the old icon and the new one.
        int resId = getItemPosition(item) == checkedPosition ? item.getCheckIcon() : item.getIcon();
        helper.setImageResource(R.id.iv, resId);
    }
}
