/*
 * Sets the shared stop flag to true whenever the dialog it is attached to is dismissed.
 */
package live.twodimens.wallpaper.ui.second

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

internal class DialogDismissListener(private val stopFlag: Ref.BooleanRef) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        stopFlag.element = true
    }
}
