/*
 * Builds the wallpaper home tab: a looping banner, a search box, category buttons and two
 * horizontal image strips filled from DatabaseHelper by tag. Each user action first records what
 * it wants and then calls showAd. The record is either the tapped image's content string in
 * pendingContent, or a view id (or 1 for search) in pendingClickId. handlePendingClick, posted
 * from onLazyLoad, performs that one recorded action by opening a preview, ImageActivity or
 * SearchActivity, then resets both fields. Image taps first check storage permission; without it a
 * dialog asks for the permission and the tap is dropped.
 */
package live.twodimens.wallpaper.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import com.hjq.permissions.XXPermissions;

import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdFragment;
import live.twodimens.wallpaper.adapter.ImageHorAdapter;
import live.twodimens.wallpaper.adapter.ImageTitleAdapter;
import live.twodimens.wallpaper.model.DataModel;
import live.twodimens.wallpaper.ui.second.ImageActivity;
import live.twodimens.wallpaper.ui.second.SearchActivity;
import live.twodimens.wallpaper.util.DatabaseHelper;

public class WallpaperFrame extends AdFragment{

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    @BindView(R.id.qib_search)
    ImageView qibSearch;
    /**
     * Backs the first strip (rv1). It is assigned only in initViews, so setAdapterData must not
     * run before initViews has finished.
     */
    private ImageHorAdapter animeAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Backs the second strip (rv). Like animeAdapter, it is assigned only in initViews.
     */
    private ImageHorAdapter gameAdapter;

    /**
     * Non-null means an image preview is queued. handlePendingClick gives it priority over
     * pendingClickId and clears it afterwards.
     */
    private String pendingContent;

    // 1 marks a search request; otherwise the id of the clicked view
    private int pendingClickId = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.frame_wallpaper;
    }
    @Override
    protected void onLazyLoad() {
        // Posting to flFeed runs the queued action on a later pass of the main looper instead of
        // inside onLazyLoad itself.
        flFeed.post(this::handlePendingClick);
    }
    @OnClick({R.id.qib_anime1,
            R.id.qib_anime2,
            R.id.qib_anime3,
            R.id.qib_anime4,
            R.id.qib_game1,
            R.id.qib_game2})
    public void onClick(View view) {
        // The id is only stored here; handlePendingClick opens the matching screen later. For
        // example, qib_game2 leads to ImageActivity.start(activity, 2).
        pendingClickId = view.getId();
        showAd();
    }
    private void onGamePermissionConfirmed(QMUIDialog dialog, int which) {
        // pendingContent was cleared before this dialog was shown, so granting the permission does
        // not open the image; the user must tap it again.
        XXPermissions.requestPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }
    private void postLoadWallpapers() {
        flFeed.post(this::loadWallpapers);
    }

    /**
     * Runs from initViews and again on every onResume, so both lists are queried and replaced each
     * time the fragment resumes.
     */
    private void loadWallpapers() {
        List<DataModel> listModel1 = DatabaseHelper.findStaticModelsByTags("动漫");
        List<DataModel> listModel2 = DatabaseHelper.findStaticModelsByTags("游戏");
        // The two queries run now, on the UI thread, but their results reach the adapters only 500
        // ms later.
        this.flFeed.postDelayed(() -> {
            setAdapterData(listModel1, listModel2);
        }, 500L);
    }
    /**
     * Shows indices 120 to 149 of each list, which is 30 images per strip. subList throws
     * IndexOutOfBoundsException if a tag query returns fewer than 150 rows.
     */
    private void setAdapterData(List<DataModel> list1, List<DataModel> list2) {
        // 设置实际圖片數量
        this.animeAdapter.setList(list1.subList(120, 150));
        this.gameAdapter.setList(list2.subList(120, 150));
    }
    private void onGameItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The chosen image is kept in pendingContent. If the permission dialog is shown instead,
        // it is dropped, so a later button or search is not taken over by it.
        this.pendingContent = this.gameAdapter.getItem(i).getContent();
        if (XXPermissions.isGranted(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showAd();
        } else {
            this.pendingContent = null;
            QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(this.activity);
            builder.setTitle("使用该功能需要以下权限：");
            QMUIDialog.MessageDialogBuilder messageBuilder = (QMUIDialog.MessageDialogBuilder) builder;
            messageBuilder.setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");
            // 否 only closes the dialog; 是 goes to onGamePermissionConfirmed, which asks for the
            // permission.
            messageBuilder.addAction("否", (dialog, which) -> {
                dialog.dismiss();
            });
            QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> dialogBuilder = messageBuilder;
            dialogBuilder.addAction("是", (dialog, which) -> {
                this.onGamePermissionConfirmed(dialog, which);
            });
            ((QMUIDialog.MessageDialogBuilder) dialogBuilder).show();
        }
    }
    @Override
    protected void initViews() {
        adjustPadding(flFeed);
        qibSearch.setOnClickListener((this::onSearchClick));
        // onSearchKey returns false, so the key event still reaches the EditText after the search
        // is queued.
        search.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));

        // subList(5, 15) puts 10 images in the banner and needs at least 15 rows for this tag. The
        // banner is filled once here; it is not refreshed on resume.
        List<DataModel> phPictures = DatabaseHelper.findStaticModelsByTags("美女").subList(5, 15);
        ImageTitleAdapter imageTitleAdapter = new ImageTitleAdapter(phPictures);
        banner.setAdapter(imageTitleAdapter);
        banner.setLoopTime(4000);
        banner.setIndicator(indicator, false);
        banner.setOnBannerListener( (data, position) -> {
            onBannerClick(data,position);
        });
        //动漫
        rv1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        this.animeAdapter = new ImageHorAdapter();
        rv1.setAdapter(this.animeAdapter);
        this.animeAdapter.setOnItemClickListener(this::onAnimeItemClick);
        //游戏
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        this.gameAdapter = new ImageHorAdapter();
        rv.setAdapter(this.gameAdapter);
        this.gameAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            onGameItemClick(baseQuickAdapter, view, i);
        });
        //加载圖片
        postLoadWallpapers();
    }
    /**
     * Uses the same permission gate as the strip taps. With storage permission, the banner item's
     * content is queued for preview; otherwise it is cleared and the permission dialog is shown.
     */
    private void onBannerClick(Object obj, int i) {
        this.pendingContent = ((DataModel)obj).getContent();
        if (XXPermissions.isGranted(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showAd();
            return;
        }
        this.pendingContent = null;
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(this.activity);
        builder.setTitle("使用该功能需要以下权限：");
        QMUIDialog.MessageDialogBuilder messageBuilder = (QMUIDialog.MessageDialogBuilder) builder;
        messageBuilder.setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");
        messageBuilder.addAction("否", (dialog, which) -> {
            dialog.dismiss();
        });
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> dialogBuilder = messageBuilder;
        dialogBuilder.addAction("是", (dialog, which) -> {
            this.onBannerPermissionConfirmed(dialog, which);
        });
        ((QMUIDialog.MessageDialogBuilder) dialogBuilder).show();
    }

    /**
     * Only asks for the permission; the banner item tapped earlier is not reopened after a grant.
     */
    private void onBannerPermissionConfirmed(QMUIDialog dialog, int which) {
        XXPermissions.requestPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    private void onSearchClick(View view) {
        // Search goes through the same ad step as the category buttons; the keyword is read later,
        // in handlePendingClick.
        pendingClickId = 1;
        showAd();
    }
    private boolean onSearchKey(View view, int i, KeyEvent keyEvent) {
        // Only the ACTION_DOWN of Enter counts, so one key press queues one search instead of two.
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.pendingClickId = 1;
            showAd();
        }
        return false;
    }
    private void handlePendingClick() {
        String str = this.pendingContent;
        // A queued image wins. If both fields are set, only the preview opens, and the click id is
        // thrown away by the reset at the end.
        if (str != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(this.pendingContent);
            preview.setShowCloseButton(true);
            // This preview offers a download button, unlike the preview in AlbumPhotoActivity.
            preview.setShowDownButton(true);
            preview.start();
        } else {
            int i = this.pendingClickId;
            // -1 means nothing was queued, so the call does nothing except reset the fields.
            if (i != -1) {
                switch (i) {
                    case R.id.qib_anime1:
                        ImageActivity.start(this.activity, 3);
                        break;
                    case R.id.qib_anime2:
                        ImageActivity.start(this.activity, 4);
                        break;
                    case R.id.qib_anime3:
                        ImageActivity.start(this.activity, 5);
                        break;
                    case R.id.qib_anime4:
                        ImageActivity.start(this.activity, 6);
                        break;
                    case R.id.qib_game1:
                        ImageActivity.start(this.activity, 1);
                        break;
                    case R.id.qib_game2:
                        ImageActivity.start(this.activity, 2);
                        break;
                    case 1:
                        String keyword = this.search.getText().toString();
                        // An empty keyword shows a toast instead of opening SearchActivity; the
                        // keyboard is hidden in both cases.
                        if (TextUtils.isEmpty(keyword)) {
                            showToast("未输入关键词");
                        } else {
                            SearchActivity.start(this.activity, keyword, 1);
                        }
                        QMUIKeyboardHelper.hideKeyboard(this.search);
                        break;
                }
            }
        }
        // Clearing both fields makes each queued action run once, so a later onLazyLoad without a
        // new click does nothing.
        this.pendingContent = null;
        this.pendingClickId = -1;
    }
    private void onAnimeItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Same flow as onGameItemClick, but it reads from the first strip's adapter.
        this.pendingContent = this.animeAdapter.getItem(i).getContent();
        if (XXPermissions.isGranted(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showAd();
        } else {
            this.pendingContent = null;
            QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(this.activity);
            builder.setTitle("使用该功能需要以下权限：");
            QMUIDialog.MessageDialogBuilder messageBuilder = (QMUIDialog.MessageDialogBuilder) builder;
            messageBuilder.setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");
            messageBuilder.addAction("否", (dialog, which) -> {
                dialog.dismiss();
            });
            QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> dialogBuilder = messageBuilder;
            dialogBuilder.addAction("是", (dialog, which) -> {
                this.onAnimePermissionConfirmed(dialog, which);
            });
            ((QMUIDialog.MessageDialogBuilder) dialogBuilder).show();
        }
    }

    private void onAnimePermissionConfirmed(QMUIDialog dialog, int which) {
        XXPermissions.requestPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-runs both tag queries on every resume; the banner keeps the data it got in initViews.
        postLoadWallpapers();
    }
}
