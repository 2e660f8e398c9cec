/*
 * Grows a view's height linearly from zero toward targetHeight, then hands sizing back to
 * WRAP_CONTENT.
 */
package app.animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation (private val view: View, private val targetHeight: Int): Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Once finished, let the view size itself to its content
        view.layoutParams.height =
            if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
            else (targetHeight * interpolatedTime).toInt()
        // Without requestLayout the changed layoutParams height would not be measured again for
        // this frame.
        view.requestLayout()
    }
}
