/*
 * Shows each element as an image resource id set on the row's image view.
 */
package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.twodimens.wallpaper.R;

public class FunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
    }

    /**
     * Protected, so instances come only from subclasses or from this package.
     */
    protected FunAdapter() {
        super(0);
    }
}
