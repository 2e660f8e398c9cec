/*
 * Work item that runs while holding the object zzt.e returns for its connector. It calls zzt.k
 * with the source, increments the zzt.g counter, and passes the stored zzj task to zzt.m.
 */
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/* package */ final class zzm extends zzj {
    final TaskCompletionSource b;
    final zzj c;
    final zzt d;

    /* package */ zzm(zzt connector,
                      TaskCompletionSource parentSource, TaskCompletionSource source,
                      zzj task) {
        super(parentSource);
        this.b = source;
        this.c = task;
        this.d = connector;
    }

    @Override
    public final void zza() {
        Object lock = zzt.e(this.d);
        synchronized (lock) {
            zzt.k(this.d, this.b);
            // getAndIncrement returns the old value, so the message is sent only when the count
            // was already above zero. Going from 0 to 1 sends nothing; going from 1 to 2 sends it.
            if (zzt.g(this.d).getAndIncrement() > 0)
                zzt.d(this.d).zzc("Already connected to the service.");
            zzt.m(this.d, this.c);
        }
    }
}
