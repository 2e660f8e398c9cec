package textinput.compose;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Both operations ignore their arguments.
 */
public abstract class InputTransformationCompat {

    /**
     * Get KeyboardOptions from InputTransformation
     *
     * @param transformation the InputTransformation
     * @return always null
     */
    public static KeyboardOptions getKeyboardOptions(
        InputTransformation transformation
    ) {
        // Null means no keyboard options come from the transformation, so callers must handle
        // null.
        return null;
    }

    /**
     * Apply semantics from InputTransformation
     * Does nothing.
     *
     * @param transformation the InputTransformation
     * @param receiver the SemanticsPropertyReceiver
     */
    public static void applySemantics(
        InputTransformation transformation,
        SemanticsPropertyReceiver receiver
    ) {
    }
}
