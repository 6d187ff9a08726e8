/*
 * Shows a two-column grid of colour cards with a feed ad, plus four colour views that open a
 * colour screen. A card click stores its hex and a colour view click stores an option number; both
 * then call showAd. onLazyLoad posts performPendingAction, which opens ColorActivity with the
 * option or copies the hex, and then clears both.
 */
package live.twodimens.wallpaper.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import live.twodimens.wallpaper.App;
import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdFragment;
import live.twodimens.wallpaper.adapter.ColorCardAdapter;
import live.twodimens.wallpaper.model.ColorModel;
import live.twodimens.wallpaper.space.GridSpaceItemDecoration;
import live.twodimens.wallpaper.ui.second.ColorActivity;

/**
 * Description:取色器 Tab
 */
public class ColorFragment extends AdFragment {
    //待处理操作
    private int pendingOption = -1;
    /**
     * Hex string of the card last clicked, waiting to be copied.
     */
    private String pendingColor;
    private ColorCardAdapter colorAdapter;


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private void performPendingAction() {
        // The option wins when both are pending; it is 1 to 4, set from the colour view in
        // onClick.
        if (pendingOption != -1) {
            ColorActivity.start(activity, pendingOption);
        } else if (pendingColor != null) {
            App.getInstance().copyText(pendingColor);
        }
        pendingColor = null;
        pendingOption = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_color;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        // Two spans match the layout manager: 20dp goes above every row after the first, and 20dp
        // splits into 10dp on each side of the column gap, leaving no outer edge.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 20), QMUIDisplayHelper.dp2px(activity, 20)));
        colorAdapter = new ColorCardAdapter(ColorModel.getColors(), new ColorCardAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(String hex) {
                pendingColor = hex;
                showAd();
            }
        });
        rv.setAdapter(colorAdapter);
    }

    @Override
    protected void onLazyLoad() {
        // Posted on the ad container, deferring the action to a later pass of the main thread.
        flFeed.post(() -> {
            performPendingAction();
        });
    }


    @OnClick({R.id.v_red,R.id.v_orange,R.id.v_yellow,R.id.v_purple})
    public void onClick(View v){
        // Red, orange, yellow and purple map to 1, 2, 3 and 4; an unknown id leaves the option
        // unchanged but still calls showAd.
        switch (v.getId()){
            case R.id.v_red:
                pendingOption = 1;
                break;
            case R.id.v_orange:
                pendingOption = 2;
                break;
            case R.id.v_purple:
                pendingOption = 4;
                break;
            case R.id.v_yellow:
                pendingOption = 3;
                break;
            default:
                break;
        }
        showAd();
    }
}
