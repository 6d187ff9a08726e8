/*
 * Lists every meme whose title matches a search string from the launch intent, in a three-column
 * grid, loading it the same way as the wallpaper search screen: post first, then a delay.
 * initViews sets the heading from the title, attaches a MemeAdapter whose empty state is the fail
 * layout, and posts loadData. loadData queries by title, and refreshAdapter hands over the full
 * result after 500 ms. A tap previews the item's img URL when the manage-storage permission is
 * held; otherwise a dialog can request that permission.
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
import live.twodimens.wallpaper.adapter.MemeAdapter;
import live.twodimens.wallpaper.model.DataModel;
import live.twodimens.wallpaper.space.GridSpaceItemDecoration;
import live.twodimens.wallpaper.util.DatabaseHelper;

public class SearchMemeActivity extends AdActivity {
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    private List<DataModel> dataList = new ArrayList<>();
    private MemeAdapter adapter;
    /**
     * Search string from the intent, used for both the query and the heading; it is null when the
     * extra is absent.
     */
    private String title;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Requests MANAGE_EXTERNAL_STORAGE with no callback; after a grant, the next tap passes the
     * check in onItemClick.
     */
    private void requestStoragePermission(QMUIDialog dialog, int index) {
        XXPermissions.requestPermissions(activity, "android.permission.MANAGE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The check uses the same permission as the request so a grant unlocks the preview; the
        // img field supplies the URL.
        if (XXPermissions.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // ImagePreview gives a shared instance, which is set up again on every tap.
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(context);
            preview.setImage(this.adapter.getItem(position).getImg());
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
        // The full result is displayed; an empty result shows the fail layout set in initViews.
        dataList = DatabaseHelper.findMemesByTitle(title);
        // refreshAdapter runs 500 ms later on the main thread.
        topBar.postDelayed(() -> refreshAdapter(), 500);
    }

    private void postLoadData() {
        // Defers the query until after initViews via the top bar's message queue.
        topBar.post(() -> loadData());
    }

    /**
     * Pass the search text as title; the type extra is stored next to it.
     */
    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, SearchMemeActivity.class);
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

        title = getIntent().getStringExtra("title");
        getIntent().getIntExtra("type", -1);

        // A null title shows as the text null followed by the suffix.
        topBar.setTitle(title + "表情搜索结果");

        adapter = new MemeAdapter();
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The fail layout is visible whenever the adapter list is empty, including during the 500
        // ms wait.
        adapter.setEmptyView(R.layout.result_fail_image_item);
        postLoadData();
    }
}
