/*
 * Shows the GIF frames passed in the "paramsImageList" extra and edits the checked one in a single
 * MagicImageView. The GifAdapter holds the shared state. Its checkedPosition decides which frame
 * showCheckedFrame loads, which frame showCanvas redraws, and the order the frames screen
 * receives. The filter, graffiti colour and canvas lists all act on that same image view, so a
 * later showCheckedFrame replaces any canvas or filtered bitmap. save captures the image view,
 * plus the graffiti, as it looks at that moment. handleBack closes at most one tool panel per
 * press before leaving the screen.
 */
package live.twodimens.wallpaper.ui.second

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zero.magicshow.common.filter.helper.MagicFilterType
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.widget.GraffitiView

import kotlin.jvm.internal.Ref

import live.twodimens.wallpaper.R
import live.twodimens.wallpaper.ad.AdActivity
import live.twodimens.wallpaper.adapter.CanvasBgAdapter
import live.twodimens.wallpaper.adapter.CanvasCropAdapter
import live.twodimens.wallpaper.adapter.CanvasFrameAdapter
import live.twodimens.wallpaper.adapter.FilterAdapter
import live.twodimens.wallpaper.adapter.GifAdapter
import live.twodimens.wallpaper.adapter.GraffitiColorAdapter
import live.twodimens.wallpaper.model.GifPicModel
import live.twodimens.wallpaper.model.MyModel
import live.twodimens.wallpaper.util.BitmapUtils

/**
 * GIF editor: the frames in a strip with the checked one shown large, a preview of the frames at
 * the seek bar's delay, the frames screen, tool panels that slide in over the editor bar (back
 * slides them out), and saving the shown frame to "my works".
 */
class GifEditorActivity : AdActivity() {
    private lateinit var adapter: GifAdapter
    /**
     * showCanvas reads these three canvas lists together, so a tap in any one of them redraws
     * using the checked entry of each.
     */
    private val cropAdapter = CanvasCropAdapter()
    private val bgAdapter = CanvasBgAdapter()
    private val frameAdapter = CanvasFrameAdapter()

    // The frames screen returns the reordered list, which replaces the editor's.
    private val framesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val list = result.data?.getParcelableArrayListExtra<GifPicModel>("paramsImageList")
        // A cancelled frames screen, or one that returns no list, leaves the current frames and
        // selection as they are.
        if (result.resultCode == RESULT_OK && list != null) {
            // This is reset before setList because the old index may lie past the end of the new
            // list, or now point at a different frame. 0 is the first frame of the returned order.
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
        topBar.addRightTextButton("保存", R.id.topbar_right).setOnClickListener {
            save()
        }
        // Later reads go through the adapter, so the frames screen and the preview see the current
        // order, not the intent's.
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
        // This shows the adapter's initially checked frame as soon as the screen opens, before any
        // tap.
        showCheckedFrame()

        val colorAdapter = GraffitiColorAdapter()
        val colorList = findViewById<RecyclerView>(R.id.rv_graffiti_color)
        colorList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        colorList.adapter = colorAdapter
        // The paint starts with the first entry's colour, so it matches the list before any tap.
        findViewById<GraffitiView>(R.id.graffiti_view).setPaintColor(colorAdapter.getItem(0))
        colorAdapter.setOnItemClickListener { _, _, position ->
            colorAdapter.setCheckedPosition(position)
            findViewById<GraffitiView>(R.id.graffiti_view).setPaintColor(colorAdapter.getItem(position))
        }

        // There is one entry per MagicFilterType value, in the enum's declaration order.
        val filterAdapter = FilterAdapter(MagicFilterType.values().toList())
        val filterList = findViewById<RecyclerView>(R.id.rv_filter)
        filterList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        filterList.adapter = filterAdapter
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.setCheckedPosition(position)) {
                // The filter applies to whatever bitmap the image view holds at that moment.
                findViewById<MagicImageView>(R.id.magic_image_view).setFilter(filterAdapter.getItem(position))
            }
        }
        // The three canvas lists share one setup and one click handler. A tap in any of them calls
        // showCanvas, which uses the checked entries of all three.
        for ((id, canvasAdapter) in listOf(R.id.rv_canvas_crop to cropAdapter, R.id.rv_canvas_bg to bgAdapter,
                R.id.rv_canvas_frame to frameAdapter)) {
            val canvasList = findViewById<RecyclerView>(id)
            canvasList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            canvasList.adapter = canvasAdapter
            canvasAdapter.setOnItemClickListener { _, _, position ->
                canvasAdapter.setCheckedPosition(position)
                showCanvas()
            }
        }

        // Each tap opens a new preview dialog with its own playback thread.
        getPreviewOverlay(this).setOnClickListener {
            showPreview()
        }
        findViewById<View>(R.id.tv_editor_frames).setOnClickListener {
            val intent = Intent(this, GifFrameActivity::class.java)
            // putParcelableArrayListExtra takes an ArrayList, so the adapter's list is wrapped in
            // one. It goes under the same key the frames screen hands back to framesLauncher.
            intent.putParcelableArrayListExtra("paramsImageList", ArrayList(adapter.getPicList()))
            framesLauncher.launch(intent)
        }
        findViewById<View>(R.id.tv_editor_graffiti).setOnClickListener {
            // Each tool button builds a starter for its own panel and calls onComplete on it at
            // once. These four panels are the ones handleBack checks.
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

    /**
     * Glide loads the checked frame's file asynchronously into the image view, replacing any
     * filtered or canvas bitmap shown there.
     */
    private fun showCheckedFrame() {
        Glide.with(this).load(adapter.getItem(adapter.checkedPosition).path)
            .into(findViewById<MagicImageView>(R.id.magic_image_view))
    }

    // The shown frame fitted into a frame bitmap of the chosen ratio x:y (as wide as the picture),
    // on the chosen colour, under the chosen frame.
    private fun showCanvas() {
        // The full-size file is decoded again on each call, so filters and earlier canvases are
        // not carried into the new one.
        val source = BitmapFactory.decodeFile(adapter.getItem(adapter.checkedPosition).path)
        val crop = cropAdapter.getItem(cropAdapter.checkedPosition)
        // The height follows the ratio with integer division. A 1080-pixel-wide frame with a 3:4
        // crop gives 1080 * 4 / 3 = 1440 rows. With 16:9 it gives 1080 * 9 / 16 = 607 after
        // truncation.
        val frame = Bitmap.createBitmap(source.width, source.width * crop.y / crop.x, Bitmap.Config.ARGB_8888)
        val frameDrawable = ContextCompat.getDrawable(this, frameAdapter.getItem(frameAdapter.checkedPosition).bigIcon)!!
        // The frame drawable is stretched over the whole bitmap, so it always covers the chosen
        // ratio. For the transparent entry, nothing visible is drawn.
        frameDrawable.setBounds(0, 0, frame.width, frame.height)
        frameDrawable.draw(Canvas(frame))
        findViewById<MagicImageView>(R.id.magic_image_view).setImageBitmap(
            BitmapUtils.fitWithBackground(source, frame, bgAdapter.getItem(bgAdapter.checkedPosition)))
    }

    // The shown frame as it is on screen, with the graffiti strokes once the graffiti view has been
    // shown, becomes a PNG in the pictures folder and a row of "my works".
    private fun save() {
        // What is saved is the image view's rendering, with any filter or canvas on it, not the
        // source file. A graffiti view that has never been laid out has width 0, so only the image
        // view is captured in that case.
        val graffitiView = findViewById<GraffitiView>(R.id.graffiti_view)
        val bitmap = BitmapUtils.overlay(BitmapUtils.viewToBitmap(findViewById(R.id.magic_image_view)),
            if (graffitiView.width > 0) BitmapUtils.viewToBitmap(graffitiView) else null)
        val model = MyModel()
        // The img field takes whatever savePng returns for the written file before the row is
        // stored.
        model.img = BitmapUtils.savePng(this, bitmap)
        model.save()
        Toast.makeText(this, "已保存到我的作品", Toast.LENGTH_SHORT).show()
    }

    // Back with a tool panel open slides it out and brings the editor bar back.
    override fun handleBack() {
        // Panels are checked in this fixed order and only the first visible one is closed. With
        // two panels open, back closes one per press.
        val panel = listOf(R.id.cl_graffiti, R.id.cl_adjust, R.id.cl_second_tool, R.id.cl_third_tool)
            .map { findViewById<View>(it) }.firstOrNull { it.visibility == View.VISIBLE }
        if (panel == null) {
            // With no panel open, the parent activity handles back.
            super.handleBack()
            return
        }
        // The panel slides out downward over 200 ms, while the editor bar and the preview button
        // reappear at once.
        QMUIViewHelper.slideOut(panel, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
        findViewById<View>(R.id.cl_editor).visibility = View.VISIBLE
        getPreviewOverlay(this).visibility = View.VISIBLE
    }

    // The frames play in the dialog on a background thread until the dialog is dismissed.
    private fun showPreview() {
        // Each preview gets a fresh flag, handed to both the dismiss listener and the playback
        // thread, so each loop is tied to its own dialog.
        val stopFlag = Ref.BooleanRef()
        val dialog = QMUIDialog.CustomDialogBuilder(this)
            .setLayout(R.layout.dialog_gif_preview)
            .addAction("关闭", DismissClickListener)
            .create()
        dialog.setOnDismissListener(DialogDismissListener(stopFlag))
        dialog.show()
        // The dialog is already showing when the loop starts off the main thread.
        Thread(GifPreviewLoop(this, stopFlag, dialog)).start()
    }

    companion object {

        /**
         * This puts the list under "paramsImageList", the key initViews reads and the frames
         * screen returns.
         */
        fun start(context: Context, list: ArrayList<GifPicModel>, type: Int) {
            val intent = Intent(context, GifEditorActivity::class.java)
            intent.putParcelableArrayListExtra("paramsImageList", list)
            context.startActivity(intent)
        }

        // The button over the image that starts the preview.
        fun getPreviewOverlay(activity: GifEditorActivity): View {
            return activity.findViewById(R.id.tv_preview)
        }

        /**
         * This gives code outside the activity access to its private frame adapter.
         */
        fun adapterOf(activity: GifEditorActivity): GifAdapter {
            return activity.adapter
        }
    }
}
