package com.renlavel.gps.tracker.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ProgressBar

/**
 * The loading indicator a screen shows while a request runs: a spinner in a dialog that can't be
 * cancelled, over a see-through window. A fragment that may have no activity yet passes its root
 * view, whose context is then used.
 */
class ActivityCallback @JvmOverloads constructor(activity: Activity?, view: View? = null) {
    private val dialog: Dialog = Dialog(activity ?: view!!.context)

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(dialog.context))
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        if (!dialog.isShowing) dialog.show()
    }

    fun showLoading() {
        show()
    }

    fun hide() {
        dismiss()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
