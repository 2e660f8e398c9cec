/*
 * Casts an Object to AccessibilityManager.AccessibilityServicesStateChangeListener. Null passes
 * through as null, and an object of any other type throws ClassCastException.
 */
package accessibility.compat;

import android.view.accessibility.AccessibilityManager;

/**
 * Casts to AccessibilityServicesStateChangeListener.
 */
abstract public class AccessibilityServicesListenerCast {
    public static AccessibilityManager.AccessibilityServicesStateChangeListener
    asAccessibilityServicesListener(Object listener) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }
}
