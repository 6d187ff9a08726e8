package live.twodimens.wallpaper.ui.second

import android.app.Dialog
import android.widget.ImageView
import android.widget.SeekBar

import com.bumptech.glide.Glide

import kotlin.jvm.internal.Ref

import live.twodimens.wallpaper.R

// Shows the frames one after another in the preview dialog until the stop flag is set.
internal class GifPreviewLoop(
    private val activity: GifEditorActivity,
    private val stopFlag: Ref.BooleanRef,
    private val dialog: Dialog
) : Runnable {

    override fun run() {
        // The flag is checked only between full passes, so after dismissal the current pass still
        // finishes.
        while (!stopFlag.element) {
            for (model in GifEditorActivity.adapterOf(activity).getPicList()) {
                // Glide and view access must run on the main thread; this loop runs on a
                // background thread.
                activity.runOnUiThread {
                    val imageView = dialog.findViewById<ImageView>(R.id.iv_gif)
                    // The current image stays as placeholder so that the frame change does not flicker
                    Glide.with(activity).load(model.path).placeholder(imageView.drawable)
                        .into(dialog.findViewById<ImageView>(R.id.iv_gif))
                }
                // Delay per frame is the seek bar value plus 50 ms, e.g. progress 100 gives 150
                // ms.
                Thread.sleep(activity.findViewById<SeekBar>(R.id.sb_editor).progress + 50L)
            }
        }
    }
}
