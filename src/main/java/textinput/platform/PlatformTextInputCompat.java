package textinput.platform;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

/**
 * PlatformTextInputService operations that do nothing.
 */
public abstract class PlatformTextInputCompat {

    /**
     * Notify input state changes to the platform
     * Does nothing.
     *
     * @param service the PlatformTextInputService
     * @param value the current text field value
     * @param offsetMap the offset mapping
     * @param layoutResult the text layout result
     * @param textToTextFieldMatrix function argument
     * @param innerTextFieldBounds the bounds of the inner text field
     * @param decoratedFieldBounds the bounds of the decorated field
     */
    public static void notifyInputState(
        PlatformTextInputService service,
        TextFieldValue value,
        OffsetMapping offsetMap,
        TextLayoutResult layoutResult,
        Function1 textToTextFieldMatrix,
        Rect innerTextFieldBounds,
        Rect decoratedFieldBounds
    ) {
    }

    /**
     * Stop input session
     * Does nothing.
     *
     * @param service the PlatformTextInputService
     */
    public static void stopInputSession(PlatformTextInputService service) {
    }

    /**
     * Notify focused rect
     * Does nothing.
     *
     * @param service the PlatformTextInputService
     * @param rect the focused rectangle
     */
    public static void notifyFocusedRect(
        PlatformTextInputService service,
        Rect rect
    ) {
    }
}
