/*
 * Shows the pictures saved for one album in a five-column grid. The album is named by the "title"
 * intent extra, and the grid holds the LitePal PictureModel rows whose folderName equals that
 * title. The choice button opens a media picker limited to images and to 20 files; each picked
 * file is saved as a new PictureModel under the same album, and the grid is reloaded. Tapping a
 * cell opens a full-screen preview without a download button. The grid is queried in initViews and
 * again on every onResume, so rows added elsewhere appear when the screen returns.
 */
package live.twodimens.wallpaper.ui.second;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.select.mediaplug.PickerMediaContract;
import com.select.mediaplug.MediaFile;
import com.select.mediaplug.PickerOptions;
import com.select.mediaplug.PickerResult;

import java.util.Iterator;
import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.adapter.PictureAdapter;
import live.twodimens.wallpaper.model.PictureModel;
import live.twodimens.wallpaper.space.GridSpaceItemDecoration;

import org.litepal.LitePal;

public class AlbumPhotoActivity extends AdActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.qib_back)
    QMUIAlphaImageButton qibBack;
    @BindView(R.id.qib_choice)
    QMUIAlphaImageButton qibChoice;
    private PictureAdapter pictureAdapter;
    private ActivityResultLauncher<PickerOptions> pickerLauncher;
    /**
     * Set once from the intent in initViews. It is both the top bar title and the folderName key
     * for queries and saves.
     */
    private String albumTitle;
    /**
     * Holds the last query result; it is null until loadPictures first runs.
     */
    private List<PictureModel> pictures;

    private void onBackClick(View view) {
        finish();
    }

    private void onChoiceClick(View view) {
        ActivityResultLauncher<PickerOptions> activityResultLauncher = this.pickerLauncher;
        PickerOptions request = new PickerOptions();
        request.onlyImages();
        request.setMaxCount(20);
        request.h(1);
        activityResultLauncher.launch(request);
    }

    private void onPictureItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ImagePreview builder = ImagePreview.getInstance();
        builder.setContext(this.context);
        builder.setImage(this.pictureAdapter.getItem(i).getPicPath());
        builder.setShowCloseButton(true);
        builder.setShowDownButton(false);
        builder.start();
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {
        this.albumTitle = getIntent().getStringExtra("title");
        //標題-屬於哪個專輯
        topBar.setTitle(this.albumTitle);
        qibBack.setOnClickListener((view) -> this.onBackClick(view));
        qibChoice.setOnClickListener((view) -> this.onChoiceClick(view));
        topBar.addLeftBackImageButton().setOnClickListener((view) -> this.onBackClick(view));
        //呈現所選類別專輯圖片
        rv.setLayoutManager(new GridLayoutManager(activity, 5));
        // Five columns with 4 dp gaps, converted to pixels for this display.
        rv.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(activity, 4), QMUIDisplayHelper.dp2px(activity, 4)));
        pictureAdapter = new PictureAdapter();
        rv.setAdapter(pictureAdapter);
        // pictures is still null on the first pass; the grid gets its rows from loadPictures at
        // the end of this method.
        pictureAdapter.setList(pictures);
        topBar.addLeftBackImageButton().setOnClickListener((view) -> {
            onBackClick(view);
        });
        // androidx only accepts registerForActivityResult before the activity is STARTED. The
        // launcher must therefore be registered during setup, not lazily in onChoiceClick.
        this.pickerLauncher = this.registerForActivityResult(new PickerMediaContract(), (result) -> {
            this.onPickResult(result);
        });
        pictureAdapter.setOnItemClickListener(this::onPictureItemClick);
        // This view is shown while the album has no rows.
        pictureAdapter.setEmptyView(R.layout.image_empty);
        loadPictures();
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadPictures();
    }
    private void onPickResult(PickerResult result) {
        // A cancelled or failed pick saves nothing and leaves the grid unchanged.
        if (result.isSuccess()) {
            Iterator iterator = result.getFiles().iterator();
            while (iterator.hasNext()) {
                PictureModel model = new PictureModel();
                model.setFolderName(this.albumTitle);
                model.setPicPath(((MediaFile) iterator.next()).getPath());
                // There is no duplicate check: picking the same file twice stores two rows, and
                // the picture appears twice.
                model.save();
            }
            loadPictures();
        }
    }
    private void loadPictures() {
        // Runs on the UI thread, and the result replaces the whole adapter list.
        pictures = LitePal.where("folderName=?", albumTitle).find(PictureModel.class);
        pictureAdapter.setList(pictures);
    }
}
