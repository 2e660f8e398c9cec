/*
 * Passes both touch paths to ViewPager, and if either throws IllegalArgumentException the event is
 * reported as not handled.
 */
package com.elvivan.clientapp.views.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores the "pointerIndex out of range" errors ViewPager throws on some
 * multi-touch gestures instead of crashing.
 */
public class SafeMultiViewPager extends ViewPager {

    public SafeMultiViewPager(Context context) {
        super(context);
    }

    public SafeMultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false lets the gesture carry on to the children as if the pager had not
            // intercepted it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as not consumed, so this one event is dropped
            // rather than crashing the app.
            return false;
        }
    }
}
