/*
 * Lists the given strings, marking the checked row with a selected title and a visible check view.
 * The first row starts checked.
 */
package live.twodimens.wallpaper.adapter;


import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import live.twodimens.wallpaper.R;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public CheckAdapter(List<String> list) {
        super(R.layout.item_check, list);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean isChecked = checkedPosition == getItemPosition(item);
        helper.setText(R.id.title, item);
        // The selected state lets a state-list color or drawable on the title show the choice
        // without a second view.
        helper.getView(R.id.title).setSelected(isChecked);
        helper.setVisible(R.id.check, isChecked);
    }
}
