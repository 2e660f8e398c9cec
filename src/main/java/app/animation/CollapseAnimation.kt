/*
 * Shrinks a view's height from targetHeight toward zero as the animation runs, then calls gone()
 * on the final frame.
 */
package app.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import vn.wellaren.core.ext.gone

class CollapseAnimation(private val view: View, private val targetHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        when (interpolatedTime) {
            1f -> view.gone()
            else -> {
                // Example: targetHeight 200 at time 0.25 gives 200 - 50 = 150.
                view.layoutParams.height =
                    targetHeight - (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }
    }
}
