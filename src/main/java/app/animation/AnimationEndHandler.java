/*
 * Adapts a Kotlin no-argument function into an Android animation listener that reacts only when an
 * animation ends; start and repeat events are ignored.
 */
package app.animation;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class AnimationEndHandler implements Animation.AnimationListener {
    public final Function0<Unit> callback;

    public AnimationEndHandler(Function0<Unit> function0) {
        this.callback = function0;
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        // Copies the field to a local, then calls it once per end event; a null callback makes the
        // end event a no-op.
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
