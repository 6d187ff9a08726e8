/*
 * Shows two horizontal two-row grids of memes, each filled from DatabaseHelper by a fixed title
 * keyword, along with a search box, four buttons and a feed ad. No user action runs at once. A
 * button, a search or an image tap records either a view id in pendingViewId or an image URL in
 * pendingImageUrl, then calls showAd. When onLazyLoad fires it posts handlePendingAction, which
 * performs the recorded action and resets both fields. Data is loaded in initViews and again on
 * every onResume; each load is posted through flFeed and reaches the adapters 500 ms later.
 */
package live.twodimens.wallpaper.ui;

import android.Manifest;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.XXPermissions;

import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdFragment;
import live.twodimens.wallpaper.adapter.MemeHorAdapter;
import live.twodimens.wallpaper.ui.second.MemeActivity;
import live.twodimens.wallpaper.ui.second.SearchMemeActivity;
import live.twodimens.wallpaper.util.DatabaseHelper;

public class MemeFrame extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_search)
    ImageView qibSearch;
    /**
     * firstAdapter feeds rv1 with the first keyword's results and secondAdapter feeds rv with the
     * second's; both are created in initViews, so they are null until then.
     */
    private MemeHorAdapter secondAdapter, firstAdapter;
    /**
     * -1 means no button action is waiting. Otherwise it holds a clicked button's view id, or the
     * value 1 used as the search marker.
     */
    private int pendingViewId = -1; // 待处理的点击视图ID
    /**
     * When non-null it wins over pendingViewId in handlePendingAction; it holds the img value of
     * the tapped grid item.
     */
    private String pendingImageUrl; // 待处理的图片URL


    @OnClick({R.id.create, R.id.all_product, R.id.fresh, R.id.trend})
    public void onClick(View view) {
        // The id is matched later in handlePendingAction's switch against R.id.fresh, trend,
        // create and all_product.
        pendingViewId = view.getId();
        showAd();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads both lists on every resume, on top of the load done in initViews.
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.second_meme;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        //搜索
        qibSearch.setOnClickListener(this::onSearchClick);
        search.setOnKeyListener(this::onSearchKey);

        // A horizontal GridLayoutManager with span 2 gives two rows; items fill column by column
        // and the list scrolls sideways.
        rv1.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false));
        firstAdapter = new MemeHorAdapter();
        rv1.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(this::onFirstListItemClick);

        rv.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false));
        secondAdapter = new MemeHorAdapter();
        rv.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(this::onSecondListItemClick);
        refreshData();
    }

    @Override
    protected void onLazyLoad() {
        // Posted rather than called directly, so the pending action runs on a later pass of the UI
        // loop, not inside the lifecycle callback.
        flFeed.post(this::handlePendingAction);
    }

    private void loadData() {
        String category1 = "沙雕";
        String category2 = "恶搞";
        // Both queries run synchronously on the main thread, because loadData itself runs as a
        // runnable posted to flFeed.
        List category1List = DatabaseHelper.findMemesByTitle(category1);
        List category2List = DatabaseHelper.findMemesByTitle(category2);
        // The lists are already fetched at this point, so the 500 ms delay only postpones when
        // they are displayed.
        flFeed.postDelayed(() -> {
            fillAdapters(category1List, category2List);
        }, 500);
    }

    /**
     * A list shorter than 40 items is shown whole.
     */
    private void fillAdapters(List category1List, List category2List) {
        // 只取前 40 个元素
        firstAdapter.setList(category1List.subList(0, Math.min(40, category1List.size())));
        // The same cap applies here. For example, 55 matches give min(40, 55) = 40, so indices 0
        // to 39 are shown; no matches give subList(0, 0), an empty list.
        secondAdapter.setList(category2List.subList(0, Math.min(40, category2List.size())));
    }

    private void refreshData() {
        flFeed.post(this::loadData);
    }

    // 执行等待中的操作
    private void handlePendingAction() {
        // The image URL is checked first. If a button id is also pending, that action is dropped,
        // because both fields are cleared at the end.
        if (pendingImageUrl != null) {
            ImagePreview.getInstance()
                    .setContext(requireContext())
                    .setImage(pendingImageUrl)
                    .setShowCloseButton(true)
                    .setShowDownButton(true)
                    .start();
        } else if (pendingViewId != -1) {
            // Case 1 is the search marker set by onSearchClick and onSearchKey. The other cases
            // pass 1 to 4 to MemeActivity.start, depending on the button.
            switch (pendingViewId) {
                case 1: {
                    // The keyword is read when the action runs, not when search was tapped, so any
                    // edits made meanwhile are used.
                    String keyword = search.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("未输入关键词");
                    } else {
                        SearchMemeActivity.start(activity, keyword, 1);
                    }
                    // The keyboard is hidden whether or not a search was started.
                    QMUIKeyboardHelper.hideKeyboard(search);
                    break;
                }
                case R.id.fresh:
                    MemeActivity.start(activity, 1);
                    break;
                case R.id.trend:
                    MemeActivity.start(activity, 2);
                    break;
                case R.id.create:
                    MemeActivity.start(activity, 3);
                    break;
                case R.id.all_product:
                    MemeActivity.start(activity, 4);
                    break;
            }
        }
        // Both fields are reset after every run, including when no case matched, so a later
        // onLazyLoad does not repeat the action.
        pendingImageUrl = null;
        pendingViewId = -1;
    }

    //搜索点击
    private void onSearchClick(View v) {
        pendingViewId = 1; // 1 表示搜索
        showAd();
    }

    // 搜索框回车监听
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press of Enter triggers one search, not a second one
        // on key up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            pendingViewId = 1; // 1 表示搜索
            showAd();
        }
        // Returning false leaves the event unconsumed, so the EditText still gets its normal key
        // handling.
        return false;
    }

    private void onFirstListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 处理沙雕列表项点击事件
        pendingImageUrl = firstAdapter.getItem(position).getImg();
        // If the permission is missing, pendingImageUrl is dropped, so a later button click is not
        // taken over by this image, which would take priority.
        if (XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            pendingImageUrl = null;
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("是", (dialog, index) -> {
                        // No result callback is passed and the URL was already cleared, so after
                        // granting, the user must tap the image again.
                        XXPermissions.requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        dialog.dismiss();
                    })
                    .show();
        }

    }

    private void onSecondListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 处理恶搞列表项点击事件
        pendingImageUrl = secondAdapter.getItem(position).getImg();

        if (XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            // Cleared here for the same reason noted in onFirstListItemClick.
            pendingImageUrl = null;
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("是", (dialog, index) -> {
                        XXPermissions.requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        dialog.dismiss();
                    })
                    .show();
        }
    }
}
