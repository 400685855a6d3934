/*
 * A one-shot global-layout listener that waits for a view to be laid out and then acts according
 * to kind. For kind 0 it checks whether a preview view fits at 16:9 between the toolbar and the
 * speed text, and sets its constraint ratio or margins to match. For any other kind it tells the
 * owner of an ActionState that layout is ready.
 */
package com.welsavex.base

import android.view.View
import android.widget.TextView
import android.view.ViewTreeObserver
import com.welsavex.ledshowtime.R
import com.welsavex.showtime.activity.MainActivity

class AspectRatioLayoutListener(val view: View, val target: Any?, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // Removed before any work so that the layout change made below does not call this
                // listener again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this@AspectRatioLayoutListener)
                target as LayoutHolder
                val activity = target.first as MainActivity
                val view = target.second as View
                with(activity) {
                    val speedTv = findViewById<TextView>(R.id.speed_tv)
                    val margin = DensityUtils.dp2px(16f)
                    // This is the space between the toolbar and the speed text, less a margin
                    // above and below. For example, speedTv.top 900, toolbar 150 and margin 48
                    // give 654.
                    val leftSpace = speedTv.top - toolbar.height - 2 * margin
                    val aspectRatio16By9Height = (view.width * (9 / 16f)).toInt()
                    val lp = view.layoutParams as ConstraintParams
                    // A width of 1080 needs 607 for 16:9, so 654 fits and gets "16:9". With less
                    // space the ratio is dropped and the view keeps margins instead.
                    if (leftSpace < aspectRatio16By9Height) {
                        lp.dimensionRatio = null
                        lp.topMargin = margin
                        lp.bottomMargin = margin
                    } else {
                        lp.dimensionRatio = "16:9"
                    }
                    view.layoutParams = lp
                    refreshLayout()
                }
            }
            else -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this@AspectRatioLayoutListener)
                target as ActionState
                // Type 0 hands off to onLayoutReady. Any other type sets the flag and refreshes
                // directly.
                when (target.type) {
                    0 -> target.owner.onLayoutReady()
                    else -> {
                        target.owner.layoutReady = true
                        target.owner.refresh()
                    }
                }
            }
        }
    }
}
