package live.twodimens.wallpaper.ui.second

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.widget.GraffitiView

import kotlin.jvm.internal.Ref

import live.twodimens.wallpaper.R
import live.twodimens.wallpaper.ad.AdActivity
import live.twodimens.wallpaper.adapter.GifAdapter
import live.twodimens.wallpaper.adapter.GraffitiColorAdapter
import live.twodimens.wallpaper.model.GifPicModel

/**
 * GIF editor: the frames in a strip with the checked one shown large, a preview of the frames at
 * the seek bar's delay, the frames screen, and tool panels that slide in over the editor bar.
 */
class GifEditorActivity : AdActivity() {
    private lateinit var adapter: GifAdapter

    // The frames screen returns the reordered list, which replaces the editor's.
    private val framesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val list = result.data?.getParcelableArrayListExtra<GifPicModel>("paramsImageList")
        if (result.resultCode == RESULT_OK && list != null) {
            adapter.checkedPosition = 0
            adapter.setList(list)
            showCheckedFrame()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gif_editor
    }

    override fun initViews() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topBar.setTitle("编辑GIF")
        topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        val list = intent.getParcelableArrayListExtra<GifPicModel>("paramsImageList")
        adapter = GifAdapter(list)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_gif)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.setCheckedPosition(position)) {
                showCheckedFrame()
            }
        }
        showCheckedFrame()

        val colorAdapter = GraffitiColorAdapter()
        val colorList = findViewById<RecyclerView>(R.id.rv_graffiti_color)
        colorList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        colorList.adapter = colorAdapter
        findViewById<GraffitiView>(R.id.graffiti_view).setPaintColor(colorAdapter.getItem(0))
        colorAdapter.setOnItemClickListener { _, _, position ->
            colorAdapter.setCheckedPosition(position)
            findViewById<GraffitiView>(R.id.graffiti_view).setPaintColor(colorAdapter.getItem(position))
        }

        getPreviewOverlay(this).setOnClickListener {
            showPreview()
        }
        findViewById<View>(R.id.tv_editor_frames).setOnClickListener {
            val intent = Intent(this, GifFrameActivity::class.java)
            intent.putParcelableArrayListExtra("paramsImageList", ArrayList(adapter.getPicList()))
            framesLauncher.launch(intent)
        }
        findViewById<View>(R.id.tv_editor_graffiti).setOnClickListener {
            EditorAnimationStarter(this, findViewById<ConstraintLayout>(R.id.cl_graffiti)).onComplete()
        }
        findViewById<View>(R.id.tv_editor_adjust).setOnClickListener {
            EditorAnimationStarter(this, findViewById<ConstraintLayout>(R.id.cl_adjust)).onComplete()
        }
        findViewById<View>(R.id.tv_editor_second_tool).setOnClickListener {
            EditorAnimationStarter(this, findViewById<ConstraintLayout>(R.id.cl_second_tool)).onComplete()
        }
        findViewById<View>(R.id.tv_editor_third_tool).setOnClickListener {
            EditorAnimationStarter(this, findViewById<ConstraintLayout>(R.id.cl_third_tool)).onComplete()
        }
    }

    private fun showCheckedFrame() {
        Glide.with(this).load(adapter.getItem(adapter.checkedPosition).path)
            .into(findViewById<MagicImageView>(R.id.magic_image_view))
    }

    // The frames play in the dialog on a background thread until the dialog is dismissed.
    private fun showPreview() {
        val stopFlag = Ref.BooleanRef()
        val dialog = QMUIDialog.CustomDialogBuilder(this)
            .setLayout(R.layout.dialog_gif_preview)
            .addAction("关闭", DismissClickListener)
            .create()
        dialog.setOnDismissListener(DialogDismissListener(stopFlag))
        dialog.show()
        Thread(GifPreviewLoop(this, stopFlag, dialog)).start()
    }

    companion object {

        fun start(context: Context, list: ArrayList<GifPicModel>, type: Int) {
            val intent = Intent(context, GifEditorActivity::class.java)
            intent.putParcelableArrayListExtra("paramsImageList", list)
            context.startActivity(intent)
        }

        // The button over the image that starts the preview.
        fun getPreviewOverlay(activity: GifEditorActivity): View {
            return activity.findViewById(R.id.tv_preview)
        }

        fun adapterOf(activity: GifEditorActivity): GifAdapter {
            return activity.adapter
        }
    }
}
