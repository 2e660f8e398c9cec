/*
 * Calling warmUp returns immediately and changes no state.
 */
package textlayout.compat;

public abstract class TextLayoutWarmup {

    /**
     * Intentionally empty.
     */
    public static void warmUp() {
    }

}
