package com.welsavex.base

import android.content.Context

/** The context a toast is shown in. */
class ToastHelper(val context: Context?)
