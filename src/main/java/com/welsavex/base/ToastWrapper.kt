package com.welsavex.base

import android.content.Context
import android.widget.Toast

/** A toast with the context it was made in. */
class ToastWrapper(val context: Context?, val toast: Toast) {
    fun show() {
        // context is kept alongside but not used to show the toast.
        toast.show()
    }
}
