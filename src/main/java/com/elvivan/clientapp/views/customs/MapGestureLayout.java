/*
 * Sees every touch before the child map does and feeds it to a pinch detector and a double-tap
 * detector, turning gestures into bus events. A pinch posts a begin event, a running scale at each
 * step, and an end event. A second finger landing posts an event that stops scrolling, and the
 * last finger lifting, or a cancel, posts one that allows it again. The scale field is shared only
 * by the pinch callbacks and is reset when each pinch starts.
 */
package com.elvivan.clientapp.views.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.elvivan.clientapp.events.MapDisableScrollEvent;
import com.elvivan.clientapp.events.MapEnableScrollEvent;
import com.elvivan.clientapp.events.MapZoomBegin;
import com.elvivan.clientapp.events.MapZoomChangedEvent;
import com.elvivan.clientapp.events.MapZoomEndEvent;
import com.elvivan.clientapp.events.MapZoomInEvent;
import com.elvivan.clientapp.managers.BusProvider;

/**
 * The touch layer over the booking map, whose own zoom, rotate and tilt gestures are off: a pinch
 * posts MapZoomBegin, MapZoomChangedEvent with its scale since the pinch began, and MapZoomEndEvent;
 * a double tap posts MapZoomInEvent. Scrolling stops while a second finger is down.
 */
public class MapGestureLayout extends FrameLayout {
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private float scale = 1f;

    public MapGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Resetting the scale makes each pinch report its scale relative to its own start,
                // not to earlier pinches.
                scale = 1f;
                BusProvider.getInstance().post(new MapZoomBegin());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is the running product of the per-step factors. Steps of 1.1 and then
                // 1.2 give 1.32, meaning the fingers are 1.32 times as far apart as when the pinch
                // began.
                scale *= detector.getScaleFactor();
                BusProvider.getInstance().post(new MapZoomChangedEvent(scale));
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                BusProvider.getInstance().post(new MapZoomEndEvent());
            }
        });
        // A double tap zooms in a step; it does not start a one-finger zoom.
        scaleDetector.setQuickScaleEnabled(false);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                BusProvider.getInstance().post(new MapZoomInEvent());
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both detectors are fed every event before the child sees it, so gestures are recognised
        // whatever the map consumes.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // ACTION_POINTER_DOWN comes only for fingers after the first, so a one-finger drag keeps
        // scrolling.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            BusProvider.getInstance().post(new MapDisableScrollEvent());
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            BusProvider.getInstance().post(new MapEnableScrollEvent());
        }
        // The children still receive every event, but their result is dropped.
        super.dispatchTouchEvent(event);
        // The whole gesture comes here, whether or not the map takes its first touch.
        return true;
    }
}
