/*
 * Lists every wallpaper whose tags match a search title passed in the launch intent, in a
 * three-column grid. initViews reads the title, shows it with a results suffix in the top bar,
 * attaches an ImageAdapter with an empty-state layout and posts loadData on the top bar. loadData
 * runs the tag query, and after 500 ms refreshAdapter gives the whole result to the adapter.
 * Tapping a cell opens a full-screen preview of its content URL when write-storage permission is
 * granted; otherwise a dialog offers to request it.
 */
package live.twodimens.wallpaper.ui.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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

public class SearchActivity extends AdActivity {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    private List<DataModel> dataList = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * Search text from the intent; it serves as the tag query and as the start of the bar title.
     */
    private String title;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The request has no callback, so the preview opens only on a later tap.
     */
    private void requestStoragePermission(QMUIDialog dialog, int index) {
        XXPermissions.requestPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    /**
     * Uses the adapter field; the parameter with the same name is ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(context);
            preview.setImage(this.adapter.getItem(position).getContent());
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

    private void refreshAdapter() {
        adapter.setList(dataList);
    }

    private void loadData() {
        // No slice is taken here, so a result of any size is shown in full; zero matches leave the
        // empty view in place.
        dataList = DatabaseHelper.findStaticModelsByTags(title);
        // Posted on topBar rather than rv1; the list reaches the adapter 500 ms after the query.
        topBar.postDelayed(() -> refreshAdapter(), 500);
    }

    private void postLoadData() {
        topBar.post(() -> loadData());
    }

    /**
     * title becomes both the query and the heading of the opened screen.
     */
    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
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
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));

        // If the extra is missing, title is null, and string concatenation then puts the text null
        // into the heading.
        title = getIntent().getStringExtra("title");
        getIntent().getIntExtra("type", -1);

        topBar.setTitle(title + "壁纸搜索结果");

        adapter = new ImageAdapter();
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The adapter shows this layout while its list is empty, which covers the 500 ms wait as
        // well as a search with no matches.
        adapter.setEmptyView(R.layout.result_fail_image_item);
        postLoadData();
    }
}
