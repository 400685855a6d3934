package com.welsavex.base

import androidx.constraintlayout.widget.ConstraintLayout

/** AspectRatioLayoutListener kind 0's target: the activity and the view kept 16:9. */
typealias LayoutHolder = Pair<Any, Any>

/**
 * Only a shorter name, so it is the same type as ConstraintLayout's own LayoutParams.
 */
typealias ConstraintParams = ConstraintLayout.LayoutParams

/** AspectRatioLayoutListener's other kinds: tells owner once its first layout pass is done. */
class ActionState(val type: Int, val owner: Owner) {
    abstract class Owner {
        @JvmField
        var layoutReady = false

        abstract fun onLayoutReady()

        abstract fun refresh()
    }
}
