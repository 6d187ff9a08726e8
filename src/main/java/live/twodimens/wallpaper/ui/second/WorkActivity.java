/*
 * Lists every saved MyModel record from LitePal in a two-column grid with the largest id first,
 * and opens a tapped item's image in a full-screen preview with close and download buttons. The
 * annotated view fields are filled by WorkActivity_ViewBinding, and context comes from the
 * superclass.
 */
package live.twodimens.wallpaper.ui.second;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import live.twodimens.wallpaper.R;
import live.twodimens.wallpaper.ad.AdActivity;
import live.twodimens.wallpaper.adapter.WorkAdapter;
import live.twodimens.wallpaper.model.MyModel;
import live.twodimens.wallpaper.space.GridSpaceItemDecoration;

import org.litepal.LitePal;

public class WorkActivity extends AdActivity {

    private WorkAdapter adapter;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv1)
    RecyclerView recyclerView;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的键盘皮肤");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Both spacing values go through dp2px so the gaps keep the same physical size on any
        // screen density.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 19)));
        // The query runs synchronously, and ordering by id descending puts the record with the
        // largest id at position 0.
        List<MyModel> list = LitePal.order("id desc").find(MyModel.class);

        adapter = new WorkAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(this::onItemClicked);
        // Shown in place of the grid when the list is empty, for example before any record has
        // been saved.
        adapter.setEmptyView(R.layout.empty_layout);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        ImagePreview builder = ImagePreview.getInstance();
        builder.setContext(context);
        // The tapped record's getImg() value is the single image handed to the previewer.
        builder.setImage(this.adapter.getItem(position).getImg());
        builder.setShowCloseButton(true);
        builder.setShowDownButton(true);
        builder.start();
    }
}
