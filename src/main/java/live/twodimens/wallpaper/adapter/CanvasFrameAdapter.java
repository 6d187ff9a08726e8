/*
 * Lists the canvas frame options from AdapterDataUtils as icons. The inherited checked index
 * starts at 0, but convert draws every row the same way, so no row looks selected.
 */
package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.model.CanvasFrameModel;
import live.twodimens.wallpaper.util.AdapterDataUtils;

public class CanvasFrameAdapter extends BaseCheckPositionAdapter<CanvasFrameModel, BaseViewHolder> {

    public CanvasFrameAdapter() {
        super(R.layout.item_canvas_frame, AdapterDataUtils.getCanvasFrameList());
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, CanvasFrameModel item) {
        helper.setImageResource(R.id.iv, item.getIcon());
    }
}
