/*
 * Lets the user arrange frames in a four-column grid. Frames can be reordered by dragging, dropped
 * on a delete zone, or added from a media picker, and the final list goes back to the caller. The
 * list arrives in the paramsImageList extra and returns under the same key. The adapter is only
 * created after that extra checks out, so the confirm button and the picker callback both depend
 * on it being set.
 */
package live.twodimens.wallpaper.ui.second

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.select.mediaplug.PickerMediaContract
import com.select.mediaplug.PickerOptions
import com.select.mediaplug.PickerResult

import java.io.File

import live.twodimens.wallpaper.R
import live.twodimens.wallpaper.ad.AdActivity
import live.twodimens.wallpaper.adapter.GifFrameAdapter
import live.twodimens.wallpaper.model.GifPicModel

class GifFrameActivity : AdActivity(), GifFrameAdapter.OnGifActionListener {
    private lateinit var adapter: GifFrameAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_gif_frame
    }

    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topBar.setTitle("编辑")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val rightBtn: ImageButton = topBar.addRightImageButton(R.mipmap.ic_confirm, R.id.topbar_right)
        rightBtn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        rightBtn.setOnClickListener {
            // Confirming needs at least two frames. With fewer, a tip is shown and the screen
            // stays open.
            if (adapter.itemCount >= 2) {
                val intent = Intent()
                intent.putExtra("paramsImageList", adapter.getItems())
                // -1 is Activity.RESULT_OK, so the caller receives the current list.
                setResult(-1, intent)
                finish()
            } else {
                showTimedTip(findViewById<QMUITopBarLayout>(R.id.topbar), "至少两张图片！")
            }
        }
        val parcel = getIntent().getParcelableArrayListExtra<GifPicModel>("paramsImageList")
        // A missing or empty list closes the screen before the adapter exists, so nothing below
        // this runs.
        if (parcel == null || parcel.isEmpty()) {
            Toast.makeText(this, "图片错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        showBannerAd(findViewById<FrameLayout>(R.id.bannerViewId), findViewById<ViewGroup>(R.id.banner_container))
        adapter = GifFrameAdapter(this, parcel)
        findViewById<RecyclerView>(R.id.recycler_gif_frame).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_gif_frame).adapter = adapter
        val animator = findViewById<RecyclerView>(R.id.recycler_gif_frame).itemAnimator
        (animator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        adapter.attachDragHelper(findViewById<RecyclerView>(R.id.recycler_gif_frame))
        adapter.setActionListener(this)
        // A failed pick adds nothing. Picked files missing from disk are skipped, and each
        // remaining file gets the current time in milliseconds as its second argument.
        val launcher = registerForActivityResult(PickerMediaContract(), ActivityResultCallback<PickerResult> { result ->
            if (result.isSuccess) {
                val list = ArrayList<GifPicModel>()
                for (item in result.files) {
                    if (File(item.path).exists()) {
                        list.add(GifPicModel(item.path, System.currentTimeMillis()))
                    }
                }
                adapter.addItems(list)
            }
        })
        val layDash: FrameLayout = findViewById(R.id.fl_gif_frame_add)
        layDash.setOnClickListener {
            val params = PickerOptions()
            // Each picker launch allows at most 100 files.
            params.setMaxCount(100)
            launcher.launch(params)
        }
    }

    override fun onItemClick(viewHolder: RecyclerView.ViewHolder, arrayList: ArrayList<GifPicModel>) {
    }

    override fun onDragStateChanged(show: Boolean) {
        val layDelete = findViewById<FrameLayout>(R.id.fl_gif_frame_delete)
        // The delete zone is VISIBLE (0) only while an item is being dragged. Otherwise it is GONE
        // (8) and takes no layout space.
        val visibility = if (show) 0 else 8
        layDelete.visibility = visibility
    }

    override fun onDeleteZoneChanged(deleteReady: Boolean) {
        val tvHint = findViewById<TextView>(R.id.tv_gif_frame_delete)
        // The hint switches to "release to delete" while the dragged item is over the zone.
        val string = if (deleteReady) "松手即可删除" else "拖动到此处删除"
        tvHint.text = string
    }
}
