/*
 * Shows a horizontal row built from the first 8 KeyboardModel.getData() entries, a strip of five
 * category tabs, and a two-column grid whose contents follow the selected tab, along with a feed
 * ad and two buttons. A tap records either a button id in pendingViewId or an image path in
 * pendingMediaPath, then calls showAd. onLazyLoad posts handlePendingAction, which runs the
 * recorded action and resets both fields. The create button opens a single-image picker through a
 * launcher registered in onAttach. The picked files that exist are wrapped as GifPicModel entries
 * and passed to GifEditorActivity.
 */
package live.twodimens.wallpaper.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.select.mediaplug.MediaFile;
import com.select.mediaplug.PickerMediaContract;
import com.select.mediaplug.PickerOptions;
import com.select.mediaplug.PickerResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdFragment;
import live.twodimens.wallpaper.adapter.CheckAdapter;
import live.twodimens.wallpaper.adapter.TypeChildAdapter;
import live.twodimens.wallpaper.adapter.TypeHorAdapter;
import live.twodimens.wallpaper.model.GifPicModel;
import live.twodimens.wallpaper.model.KeyboardModel;
import live.twodimens.wallpaper.space.GridSpaceItemDecoration;
import live.twodimens.wallpaper.ui.second.GifEditorActivity;
import live.twodimens.wallpaper.ui.second.WorkActivity;

public class TypeFragment extends AdFragment {

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.check_list)
    RecyclerView checkList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private TypeHorAdapter typeAdapter;
    private TypeChildAdapter childAdapter;
    private CheckAdapter checkAdapter;
    /**
     * Tab order matters: position 0 to 4 here selects the matching case in loadChildData.
     */
    private String[] categoryNames = { "动漫", "游戏", "极简", "个性", "可爱" };
    private int selectedCheckIndex = 0;
    /**
     * Registered in onAttach, which runs before the fragment is created, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<PickerOptions> pickMediaLauncher;
    private String pendingMediaPath; // 存储选中的图片路径
    /**
     * -1 means no button action is waiting; handlePendingAction resets it to -1 after each run.
     */
    private int pendingViewId = -1; // 待处理的点击视图ID


    @OnClick({R.id.create, R.id.all_product})
    public void onClick(View view) {
        pendingViewId = view.getId();
        showAd();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.second_type;
    }

    @Override
    protected void initViews() {
        //rv1
        rv1.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
        // getData() must hold at least 8 entries, or subList throws. The first 8 go to this row
        // and the rest to the grid, so no entry appears in both.
        typeAdapter = new TypeHorAdapter(KeyboardModel.getData().subList(0, 8));
        rv1.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(this::onTypeItemClick);

        checkList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        checkAdapter = new CheckAdapter(Arrays.asList(categoryNames));
        checkList.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener(this::onCheckTabClick);


        //rv
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        // Both spacing values are converted from dp to pixels for the screen density before being
        // passed to the decoration.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 15)));
        childAdapter = new TypeChildAdapter(KeyboardModel.getData().subList(8, KeyboardModel.getData().size()));
        rv.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(this::onChildItemClick);
        loadFeedAd(flFeed);
    }

    @Override
    protected void onLazyLoad() {
        flFeed.post(this::handlePendingAction);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), this::onMediaPicked);
    }

    private void onMediaPicked(PickerResult result) {
        // Nothing happens when the picker reports failure or is cancelled.
        if (result.isSuccess()) {
            ArrayList<GifPicModel> selectedMedia = new ArrayList<>();
            for (MediaFile media : result.getFiles()) {
                File file = new File(media.getPath());
                // 只保留存在的文件
                if (file.exists()) {
                    // Each kept path is paired with the current time in milliseconds. If none of
                    // the files exist, the editor still opens, with an empty list.
                    selectedMedia.add(new GifPicModel(media.getPath(), System.currentTimeMillis()));
                }
            }
            // 打开 GIF 编辑页
            GifEditorActivity.Companion.start(activity, selectedMedia, 1);
        }

    }

    private void onCheckTabClick(BaseQuickAdapter adapter, View view, int position) {
        // The tab highlight moves first, then the grid is refilled for the new position.
        checkAdapter.setCheckedPosition(position);
        selectedCheckIndex = position;
        loadChildData(position);
    }

    private void loadChildData(int index) {
        // An index outside 0 to 4 matches no case and leaves the grid unchanged. Case 0 uses the
        // same slice, from index 8 onward, that initViews shows first.
        switch (index) {
            case 0:
                childAdapter.setList(KeyboardModel.getData().subList(8, KeyboardModel.getData().size()));
                break;
            case 1:
                childAdapter.setList(KeyboardModel.getData2());
                break;
            case 2:
                childAdapter.setList(KeyboardModel.getData3());
                break;
            case 3:
                childAdapter.setList(KeyboardModel.getData4());
                break;
            case 4:
                childAdapter.setList(KeyboardModel.getData5());
                break;
        }
    }

    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike the grid, this row shows no permission check before the preview.
        pendingMediaPath = typeAdapter.getItem(position);
        showAd();
    }

    // 执行等待中的操作
    private void handlePendingAction() {
        // A pending button id wins over a pending path; the path is then dropped by the reset
        // below.
        if (pendingViewId != -1) {
            switch (pendingViewId) {
                case R.id.create:
                    // The picker is limited to images, with at most one selected.
                    pickMediaLauncher.launch(new PickerOptions().onlyImages().setMaxCount(1));
                    break;
                case R.id.all_product:
                    startActivity(new Intent(activity, WorkActivity.class));
                    break;
            }
        } else if (!TextUtils.isEmpty(pendingMediaPath)) {
            // 预览选中的图片
            ImagePreview.getInstance()
                    .setContext(requireContext())
                    .setImage(pendingMediaPath)
                    .setShowCloseButton(true)
                    .setShowDownButton(true)
                    .start();
        }
        pendingMediaPath = null;
        pendingViewId = -1;
    }

    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If permission is missing, pendingMediaPath stays set after the dialog. The next
        // handlePendingAction run then previews it, unless a button id is pending by then.
        pendingMediaPath = childAdapter.getItem(position);

        if (XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("是", (dialog, index) -> {
                        // No result callback is passed, so granting the permission does not by
                        // itself run the preview.
                        XXPermissions.requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        dialog.dismiss();
                    })
                    .show();
        }

    }


}
