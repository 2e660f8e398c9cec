package com.elvivan.clientapp

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the check holds, for at most 15 s. */
fun awaitUntil(check: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!check()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > deadline) fail("timed out")
        Thread.sleep(20)
    }
}
