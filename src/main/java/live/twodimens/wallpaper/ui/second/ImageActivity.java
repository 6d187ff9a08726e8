/*
 * Shows a three-column grid of wallpapers for one of six fixed categories, chosen by the integer
 * type extra that start() puts in the launch intent. initViews reads that type, attaches an
 * ImageAdapter and posts loadData. loadData sets the bar title, takes a fixed slice of a tag query
 * into dataList and, 500 ms later, hands it to the adapter through refreshAdapter. Tapping a cell
 * opens a full-screen ImagePreview of the item's content URL if write-storage permission is held;
 * otherwise a dialog offers to request it. A banner ad goes into bannerView at the end of
 * initViews.
 */
package live.twodimens.wallpaper.ui.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.adapter.ImageAdapter;
import live.twodimens.wallpaper.model.DataModel;
import live.twodimens.wallpaper.space.GridSpaceItemDecoration;
import live.twodimens.wallpaper.util.DatabaseHelper;

public class ImageActivity extends AdActivity {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    /**
     * Starts empty, so a type that matches no case still gives the adapter a valid empty list;
     * loadData replaces it with a subList view of the query result instead of filling it.
     */
    private List<DataModel> dataList = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * Launch type, read once in initViews; it is 0 when the extra is absent, and 0 matches no case
     * in loadData.
     */
    private int type;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The request is fired with no result callback, so a grant does not open the preview by
     * itself; the user taps the cell again and onItemClick then passes its check.
     */
    private void requestStoragePermission(QMUIDialog dialog, int index) {
        XXPermissions.requestPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    /**
     * The item is read from the adapter field; the parameter of the same name is not used. The
     * permission is checked on every tap, so revoking it in settings brings the dialog back.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String url = this.adapter.getItem(position).getContent();
        if (XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // ImagePreview hands out a shared instance, so each tap sets context and image again
            // before start; one URL gives a single-image preview with close and download buttons.
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(context);
            preview.setImage(url);
            preview.setShowCloseButton(true);
            preview.setShowDownButton(true);
            preview.start();
        } else {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("是", (dialog, index) -> requestStoragePermission(dialog, index))
                    .show();
        }
    }

    /**
     * Runs on the main thread from the delayed post in loadData, so it passes on whatever dataList
     * holds when the delay ends.
     */
    private void refreshAdapter() {
        adapter.setList(dataList);
    }

    // Picks the title and a fixed slice of the matching category for the launch type
    private void loadData() {
        // Each slice needs the query to return at least as many items as its end index, or subList
        // throws IndexOutOfBoundsException. Types 1 to 3 take indices 150 to 249, which is 100
        // cells, or 33 full rows of three plus one. Types 4 to 6 take 40 to 99, which is 60 cells,
        // exactly 20 rows.
        switch (type) {
            case 1:
                topBar.setTitle("更多");
                dataList = DatabaseHelper.findStaticModelsByTags("动漫").subList(150, 250);
                break;
            case 2:
                topBar.setTitle("更多");
                dataList = DatabaseHelper.findStaticModelsByTags("游戏").subList(150, 250);
                break;
            case 3:
                topBar.setTitle("动漫");
                dataList = DatabaseHelper.findStaticModelsByTags("动漫").subList(150, 250);
                break;
            case 4:
                topBar.setTitle("爱豆");
                dataList = DatabaseHelper.findStaticModelsByTags("女明星").subList(40, 100);
                break;
            case 5:
                topBar.setTitle("人气");
                dataList = DatabaseHelper.findStaticModelsByTags("美女").subList(40, 100);
                break;
            case 6:
                topBar.setTitle("精选");
                dataList = DatabaseHelper.findStaticModelsByTags("风景").subList(40, 100);
                break;
        }
        // The adapter is filled 500 ms after the query rather than at once, so the grid stays
        // blank for that half second.
        rv1.postDelayed(() -> refreshAdapter(), 500);
    }

    private void postLoadData() {
        // Posting defers the query until the view is attached, after initViews returns.
        rv1.post(() -> loadData());
    }

    /**
     * Callers pass a type from 1 to 6; any other value opens the screen with an empty grid.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_result;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener((v) -> onBackClick(v));

        // Three columns, matching the 3 given to GridSpaceItemDecoration. dp2px scales the 11 and
        // 10 dp gaps by screen density, so 11 dp becomes 33 px at density 3.0.
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 11), QMUIDisplayHelper.dp2px(context, 10)));

        // Must be read before postLoadData, because the posted loadData switches on it.
        type = getIntent().getIntExtra("type", 0);

        adapter = new ImageAdapter();
        // The adapter is attached empty and gets data only through refreshAdapter.
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        postLoadData();

        // banner_container is looked up by id rather than bound, and the cast needs it to be a
        // ViewGroup in the layout.
        showBannerAd(bannerView, (ViewGroup) findViewById(R.id.banner_container));
    }
}
