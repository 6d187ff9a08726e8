/*
 * Base for single-choice lists. One public index marks the checked row, and each subclass compares
 * an item's position with it in convert to draw the checked state.
 */
package live.twodimens.wallpaper.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Starts at 0 by Java default, and subclasses set it in their constructors. A direct write
     * skips the two row refreshes that setCheckedPosition makes.
     */
    public int checkedPosition;

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void refreshCheckedItem(T item) {
        if (checkedPosition >= 0) {
            setData(checkedPosition, item);
        }
    }

    /**
     * Returns false when the position is already checked or lies past the last row. Otherwise it
     * redraws the old row and the new row, so moving from 2 to 5 refreshes rows 2 and 5.
     */
    public boolean setCheckedPosition(int position) {
        if (checkedPosition == position) {
            return false;
        }
        if (position > getItemCount() - 1) {
            return false;
        }
        int temp = this.checkedPosition;
        this.checkedPosition = position;
        notifyItemChanged(temp);
        notifyItemChanged(this.checkedPosition);
        return true;
    }
}
