/*
 * Polling helpers for Robolectric tests; each drains the main looper's queued work before looking
 * at the state.
 */
package com.elvivan.clientapp

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the check holds, for at most 15 s. */
fun awaitUntil(check: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    // The check runs first, so a condition that is already true returns without idling.
    while (!check()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > deadline) fail("timed out")
        Thread.sleep(20)
    }
}

/** The view shows on the drawn screen: laid out with a size, visible, and not clipped away by its parents. */
fun assertOnScreen(view: android.view.View) {
    shadowOf(Looper.getMainLooper()).idle()
    val seen = android.graphics.Rect()
    // isShown needs every ancestor to be visible and attached; getGlobalVisibleRect is false when
    // the parents clip the view away entirely.
    org.junit.Assert.assertTrue("$view is not on the screen",
        view.isShown && view.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0)
}

/** The views under root that show the text, as a rider finds them on the screen. */
fun viewsWithText(root: android.view.View, text: String) =
    ArrayList<android.view.View>().also { root.findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }
