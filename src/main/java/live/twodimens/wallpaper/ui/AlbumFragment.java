/*
 * Shows saved album folders from LitePal in a horizontal three-row grid with a feed ad. A click on
 * a folder or on the add button only records a pending folder or action and calls showAd.
 * onLazyLoad posts performPendingAction, which then opens the add dialog or the folder's photo
 * screen and clears both pending values. onResume reloads folders newest first, and a long press
 * asks before deleting a folder and its pictures.
 */
package live.twodimens.wallpaper.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdFragment;
import live.twodimens.wallpaper.adapter.AlbumAdapter;
import live.twodimens.wallpaper.model.FolderModel;
import live.twodimens.wallpaper.model.PictureModel;
import live.twodimens.wallpaper.ui.second.AlbumPhotoActivity;
import live.twodimens.wallpaper.view.DialogAdd;

import org.litepal.LitePal;

/**
 * Description:我的相册
 */


@SuppressLint("all")
public class AlbumFragment extends AdFragment {


    /**
     * Views are filled in by AlbumFragment_ViewBinding.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;

    //待处理的相册
    private FolderModel pendingFolder;

    //延迟加载点击事件的标识
    private int pendingAction = -1;

    //点击添加相册事件
    private static final int FOLDER_ADD = 1;

    /**
     * 我的相册数据集
     */
    private List<FolderModel> folders = new ArrayList<>();

    /**
     * Holds the folders shown; setList in loadFolders is the only place data is given to it.
     */
    private AlbumAdapter adapter;
    private Intent intent;


    /**
     * Reloads folders newest first by id; this replaces the unsorted list read in initViews.
     */
    private void loadFolders() {
        folders = LitePal.order("id desc").find(FolderModel.class);
        // setList replaces the adapter's whole data with the freshly read list.
        adapter.setList(folders);
    }


    /**
     * The add action wins when both are pending, and the pending folder is then dropped; clearing
     * both afterwards makes a repeated call do nothing.
     */
    private void performPendingAction() {
        if (pendingAction != -1) {
            DialogAdd dialogAdd = new DialogAdd(activity);
            dialogAdd.setOnConfirmListener(new DialogAdd.OnConfirmListener(){

                @Override
                public void onConfirm(String folderName) {
                    // The new folder row is saved, then the list is reloaded in id order so it
                    // shows up.
                    FolderModel folderModel = new FolderModel();
                    folderModel.setFolderName(folderName);
                    folderModel.save();
                    loadFolders();
                }
            });
            dialogAdd.show();
        } else if (pendingFolder != null) {
            // The folder name is the only extra passed to the photo screen.
            intent = new Intent(activity, AlbumPhotoActivity.class);
            intent.putExtra("title", pendingFolder.getFolderName());
            startActivity(intent);
        }
        pendingFolder = null;
        pendingAction = -1;
    }


    /**
     * Asks for confirmation, then deletes the folder row with its pictures and removes it from the
     * adapter.
     */
    private boolean showDeleteDialog(BaseQuickAdapter adapter, View view, int position) {
        // The builder is declared by its generic type, so each later call casts it back to
        // MessageDialogBuilder.
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示信息：");
        ((QMUIDialog.MessageDialogBuilder) builder).setMessage("删除后，本相册下的数据会清空，确定要删除本相册吗？");
        ((QMUIDialog.MessageDialogBuilder) builder).addAction("取消", (dialog, index) -> dialog.dismiss());
        ((QMUIDialog.MessageDialogBuilder) builder).addAction(0, "删除", 2, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                    // The item is looked up by the long-pressed position when delete is pressed,
                    // not when the dialog opens.
                    FolderModel folderModel = ((FolderModel) AlbumFragment.this.adapter.getItem(position));
                    LitePal.delete(FolderModel.class, folderModel.getId());
                    // Pictures belong to a folder by name, so every picture row whose folderName
                    // matches is removed.
                    LitePal.deleteAll(PictureModel.class, "folderName = ?", folderModel.getFolderName());
                    // Removes the item from the adapter directly instead of reloading from the
                    // database.
                    AlbumFragment.this.adapter.remove(folderModel);
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
        });
        ((QMUIDialog.MessageDialogBuilder) builder).show();

        // Returns true: the long click is consumed, so releasing the finger opens no album.
        return true;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the fragment's adapter field, not the callback's parameter.
        pendingFolder = this.adapter.getItem(position);
        showAd();
    }

    private void onAddClick(View v) {
        pendingAction = FOLDER_ADD;
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_album;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);

        // Three spans on a horizontal layout give three rows that scroll sideways.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.HORIZONTAL, false));
        folders = LitePal.findAll(FolderModel.class);
        adapter = new AlbumAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            return showDeleteDialog(adapter, view, position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        qibAdd.setOnClickListener(v -> {
            onAddClick(v);
        });
        // The empty layout appears while the adapter holds no folders.
        adapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected void onLazyLoad() {
        // Posting defers the action to a later pass of the main thread's message queue.
        rv.post(() -> {
            performPendingAction();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up folders changed while the fragment was not shown.
        loadFolders();
    }

}
