/*
 * Slides a panel up from the bottom once a callback completes. It then hides the editor bar and
 * the preview overlay, and adjusts the graffiti view or the image filter depending on which panel
 * was shown. The panel is identified by comparing it with views looked up by id in the activity.
 */
package live.twodimens.wallpaper.ui.second

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout

import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.zero.magicshow.common.filter.helper.MagicFilterType
import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.widget.GraffitiView

import live.twodimens.wallpaper.R
import live.twodimens.wallpaper.util.Callback

internal class EditorAnimationStarter(
    private val activity: GifEditorActivity,
    private val view: View
) : Callback {

    override fun onComplete() {
        // The slide lasts 200 ms, and all follow-up work waits for onAnimationEnd.
        QMUIViewHelper.slideIn(view, 200, object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                val group: ViewGroup = activity.findViewById<ConstraintLayout>(R.id.cl_editor)
                // 4 is View.INVISIBLE, so the editor bar and the overlay keep their layout space
                // while hidden.
                group.visibility = 4
                GifEditorActivity.getPreviewOverlay(activity).visibility = 4
                val target: View
                val visibility: Int
                // Showing the graffiti panel makes the graffiti view VISIBLE (0).
                if (view == activity.findViewById<ConstraintLayout>(R.id.cl_graffiti)) {
                    target = activity.findViewById<GraffitiView>(R.id.graffiti_view)
                    visibility = 0
                } else {
                    // Any panel other than the second and third tool panels returns here without
                    // touching the graffiti view. Only the adjust panel also switches the filter.
                    if (view != activity.findViewById<ConstraintLayout>(R.id.cl_second_tool)
                        && view != activity.findViewById<ConstraintLayout>(R.id.cl_third_tool)) {
                        if (view == activity.findViewById<ConstraintLayout>(R.id.cl_adjust)) {
                            activity.findViewById<MagicImageView>(R.id.magic_image_view).setFilter(MagicFilterType.IMAGE_ADJUST)
                        }
                        return
                    }
                    val graffitiView: View = activity.findViewById<GraffitiView>(R.id.graffiti_view)
                    // The tool panels set the graffiti view to GONE (8) only if it is currently
                    // VISIBLE (0).
                    if (graffitiView.visibility != 0) {
                        return
                    }
                    target = activity.findViewById<GraffitiView>(R.id.graffiti_view)
                    visibility = 8
                }
                target.visibility = visibility
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP)
    }
}
