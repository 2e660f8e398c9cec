/*
 * Every caller gets the single static MainThreadBus from getInstance, so all registering and
 * posting goes through one instance. post checks the calling thread's looper. On the main thread
 * the event reaches subscribers before post returns. On any other thread it is queued on a
 * main-looper Handler and delivered later, in the order it was queued.
 */
package com.elvivan.clientapp.managers;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus. Push handlers and network callbacks post from background threads, so a
 * post from any thread is handed to the main thread, where every subscriber runs.
 */
public final class BusProvider {

    private static final Bus BUS = new MainThreadBus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    private static final class MainThreadBus extends Bus {
        private final Handler handler = new Handler(Looper.getMainLooper());

        MainThreadBus() {
            // ANY turns off Otto's own thread check, because post routes events to the main thread
            // itself.
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                handler.post(() -> MainThreadBus.super.post(event));
            }
        }
    }
}
