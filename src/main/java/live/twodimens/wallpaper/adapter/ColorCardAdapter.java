/*
 * Binds each ColorModel as a card of four colored tiles with their titles, and reports the title
 * of a tapped tile through the listener given at construction. The layout and the view ids are raw
 * integers, not R constants. Each model must hold at least four entries, and each img must be a
 * string that Color.parseColor accepts, or binding throws.
 */
package live.twodimens.wallpaper.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import live.twodimens.wallpaper.model.ColorModel;

public class ColorCardAdapter extends BaseQuickAdapter<ColorModel, BaseViewHolder> {
    /**
     * Every tile tap calls this with no null check, so a listener must be supplied to the
     * constructor.
     */
    private OnColorClickListener colorListener;

    public ColorCardAdapter(@Nullable List<ColorModel> data, OnColorClickListener listener) {
        super(2131427425, data);
        colorListener = listener;
    }

    /**
     * The four tile handlers differ only in the fixed entry they read, 0 to 3. The view argument
     * is not used.
     */
    private void onFirstColorClick(ColorModel item,View view){
        colorListener.onColorClick(item.colors.get(0).title);
    }

    private void onSecondColorClick(ColorModel item,View view){
        colorListener.onColorClick(item.colors.get(1).title);
    }

    private void onThirdColorClick(ColorModel item,View view){
        colorListener.onColorClick(item.colors.get(2).title);
    }

    private void onFourthColorClick(ColorModel item,View view){
        colorListener.onColorClick(item.colors.get(3).title);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ColorModel item) {
        QMUIRadiusImageView2 one = helper.findView(2131231017);
        QMUIRadiusImageView2 two = helper.findView(2131231018);
        QMUIRadiusImageView2 there = helper.findView(2131231019);
        QMUIRadiusImageView2 four = helper.findView(2131231020);

        helper.setText(2131231440, item.colors.get(0).title);
        helper.setText(2131231441, item.colors.get(1).title);
        helper.setText(2131231442, item.colors.get(2).title);
        helper.setText(2131231443, item.colors.get(3).title);

        one.setBackgroundColor(Color.parseColor(item.colors.get(0).img));
        two.setBackgroundColor(Color.parseColor(item.colors.get(1).img));
        there.setBackgroundColor(Color.parseColor(item.colors.get(2).img));
        four.setBackgroundColor(Color.parseColor(item.colors.get(3).img));

        // Listeners are set again on each bind, so a recycled card reports the titles of the model
        // it now shows, not the one it was first bound to.
        one.setOnClickListener(view -> {
            onFirstColorClick(item,view);
        });
        two.setOnClickListener(view -> {
            onSecondColorClick(item,view);
        });
        there.setOnClickListener(view -> {
            onThirdColorClick(item,view);
        });
        four.setOnClickListener(view -> {
            onFourthColorClick(item,view);
        });
    }

    /**
     * Receives only the tapped color's title text, not its color value or its row position.
     */
    public interface OnColorClickListener{
       void onColorClick(String title);
    }
}
