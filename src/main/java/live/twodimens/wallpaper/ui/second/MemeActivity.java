/*
 * Shows a three-column grid of meme images for one of six fixed categories, picked by the type
 * extra that start() writes. initViews reads the type, attaches a MemeAdapter and posts loadData.
 * loadData mostly queries memes by title, slices the result into dataList and hands it to the
 * adapter 500 ms later. Tapping a cell previews the item's img URL full-screen when write-storage
 * permission is held, or offers a dialog to request it. A banner ad fills bannerView.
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
import live.twodimens.wallpaper.adapter.MemeAdapter;
import live.twodimens.wallpaper.model.DataModel;
import live.twodimens.wallpaper.space.GridSpaceItemDecoration;
import live.twodimens.wallpaper.util.DatabaseHelper;

public class MemeActivity extends AdActivity {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    /**
     * Stays empty for types outside 1 to 6; otherwise it is replaced by a subList view of a query
     * result.
     */
    private List<DataModel> dataList = new ArrayList<>();
    private MemeAdapter adapter;
    /**
     * It is 0 when the extra is missing, so no case in loadData runs.
     */
    private int type;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * No callback is registered, so after a grant the user taps again to open the preview.
     */
    private void requestStoragePermission(QMUIDialog dialog, int index) {
        XXPermissions.requestPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes img, not content, from the item in the adapter field; the parameter that shadows
        // it is unused.
        String url = this.adapter.getItem(position).getImg();
        if (XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The shared ImagePreview instance is set up again in full on each tap before start.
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
     * Called on the main thread from the delayed post in loadData.
     */
    private void refreshAdapter() {
        adapter.setList(dataList);
    }

    // Picks the title and a fixed slice of the matching category for the launch type
    private void loadData() {
        // Ranges must fit the result size or subList throws, but for types 1 and 2, which take what
        // there is of items 40 to 99. Type 5 takes 60 items (40 to 99), types 3 and 4 take 50 (0 to
        // 49); other types leave the list empty.
        switch (type) {
            case 1:
                topBar.setTitle("更多");
                dataList = DatabaseHelper.findMemesByTitle("沙雕");
                // Clamping both ends keeps subList legal for short results. With 70 matches it
                // takes indices 40 to 69, which is 30 items. With 30 matches it becomes
                // subList(30, 30), an empty list. With 150 matches it takes the full 60.
                dataList = dataList.subList(Math.min(40, dataList.size()), Math.min(100, dataList.size()));
                break;
            case 2:
                topBar.setTitle("更多");
                dataList = DatabaseHelper.findMemesByTitle("恶搞");
                dataList = dataList.subList(Math.min(40, dataList.size()), Math.min(100, dataList.size()));
                break;
            case 3:
                topBar.setTitle("聊天");
                // Needs at least 50 matches, or subList throws IndexOutOfBoundsException.
                dataList = DatabaseHelper.findMemesByTitle("微信").subList(0, 50);
                break;
            case 4:
                topBar.setTitle("斗图");
                dataList = DatabaseHelper.findMemesByTitle("斗图").subList(0, 50);
                break;
            case 5:
                topBar.setTitle("人气");
                // Not clamped, so it needs at least 100 matches.
                dataList = DatabaseHelper.findMemesByTitle("美女").subList(40, 100);
                break;
            case 6:
                topBar.setTitle("精选");
                // Type 6 queries static models by tag rather than memes by title. It takes indices
                // 40 to 99, which is 60 items or 20 rows of three, and needs at least 100 results.
                dataList = DatabaseHelper.findStaticModelsByTags("风景").subList(40, 100);
                break;
        }
        // The list reaches the adapter half a second after the query.
        rv1.postDelayed(() -> refreshAdapter(), 500);
    }

    private void postLoadData() {
        // Runs loadData after the current layout pass instead of inside initViews.
        rv1.post(() -> loadData());
    }

    /**
     * Valid types are 1 to 6; any other value opens an empty grid.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MemeActivity.class);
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

        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        // The gaps are dp converted to pixels for the current density; 10 dp is 30 px at density
        // 3.0.
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 11), QMUIDisplayHelper.dp2px(context, 10)));

        // Must be set before postLoadData, because the posted query switches on it.
        type = getIntent().getIntExtra("type", 0);

        adapter = new MemeAdapter();
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        postLoadData();

        // banner_container is found by id rather than bound, and it is cast to ViewGroup.
        showBannerAd(bannerView, (ViewGroup) findViewById(R.id.banner_container));
    }
}
