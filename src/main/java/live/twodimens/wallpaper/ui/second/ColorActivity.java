/*
 * Shows one colour card set in a two-column grid, chosen by the integer "type" extra that start
 * puts on the intent. initViews maps type 0 to 9 onto ColorModel.colors1 to colors10, so type 3
 * shows colors4. Tapping a card copies its title through App.copyText and shows a toast.
 */
package live.twodimens.wallpaper.ui.second;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import live.twodimens.wallpaper.App;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.adapter.CopyAdapter;
import live.twodimens.wallpaper.model.ColorListModel;
import live.twodimens.wallpaper.model.ColorModel;

/**
 * 讓使用者觀看色卡資訊
 */
public class ColorActivity extends AdActivity {
    @BindView(live.twodimens.wallpaper.R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(live.twodimens.wallpaper.R.id.rv)
    RecyclerView rv;
    private CopyAdapter colorAdapter;
    /**
     * Read once from the intent; it is -1 when the extra is absent.
     */
    private int colorType;
    /**
     * i selects the card set; the switch in initViews holds the mapping from i to each set.
     */
    public static void start(Context context, int i) {
        Intent intent = new Intent(context, ColorActivity.class);
        intent.putExtra("type", i);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return live.twodimens.wallpaper.R.layout.activity_color;
    }
    @Override
    protected void initViews() {
        topBar.setTitle("色卡详情");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        // The adapter starts empty. A type outside 0 to 9, including the default -1, leaves it
        // empty, and the grid shows nothing.
        colorAdapter = new CopyAdapter(null);
        rv.setAdapter(this.colorAdapter);
        colorType = getIntent().getIntExtra("type", -1);
        switch (colorType) {
            case 0:
                this.colorAdapter.setList(ColorModel.colors1());
                break;
            case 1:
                this.colorAdapter.setList(ColorModel.colors2());
                break;
            case 2:
                this.colorAdapter.setList(ColorModel.colors3());
                break;
            case 3:
                this.colorAdapter.setList(ColorModel.colors4());
                break;
            case 4:
                this.colorAdapter.setList(ColorModel.colors5());
                break;
            case 5:
                this.colorAdapter.setList(ColorModel.colors6());
                break;
            case 6:
                this.colorAdapter.setList(ColorModel.colors7());
                break;
            case 7:
                this.colorAdapter.setList(ColorModel.colors8());
                break;
            case 8:
                this.colorAdapter.setList(ColorModel.colors9());
                break;
            case 9:
                this.colorAdapter.setList(ColorModel.colors10());
                break;
            default:
                break;
        }
        this.colorAdapter.setOnItemClickListener((adapter, view, i) -> {
            onColorItemClick(adapter, view, i);
        });
    }
    private void onColorItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ColorListModel colorModel = this.colorAdapter.getItem(i);
        // Cards with an empty or null title are ignored: nothing is copied and no toast appears.
        if (!TextUtils.isEmpty(colorModel.title)) {
            App.getInstance().copyText(colorModel.title);
            Toast.makeText(context, "复制成功~", Toast.LENGTH_SHORT).show();
        }
    }
    private void onBackClick(View view) {
        finish();
    }
}
