/*
 * Work item that, under the same lock zzm takes, lowers the connector's counter and then either
 * unbinds the service or leaves the connection open.
 */
package com.google.android.play.core.review.internal;

/* package */ final class zzn extends zzj {
    final zzt b;

    /* package */ zzn(zzt connector) {
        this.b = connector;
    }

    @Override
    public final void zza() {
        Object lock = zzt.e(this.b);
        synchronized (lock) {
            // || short-circuits: a count already at or below zero is not decremented and takes
            // this branch. Otherwise only a decrement to zero, such as 1 to 0, takes it, while 2
            // to 1 keeps the connection.
            if (zzt.g(this.b).get() <= 0
                    || zzt.g(this.b).decrementAndGet() <= 0) {
                zzt connector = this.b;
                // The unbind and the three resets happen only when zzt.c is non-null; zzt.l runs
                // on this branch either way.
                if (zzt.c(connector) != null) {
                    zzt.d(this.b).zzc("Unbind from service.");
                    zzt.a(this.b).unbindService(zzt.b(this.b));
                    zzt.i(this.b, false);
                    zzt.j(this.b, null);
                    zzt.h(this.b, null);
                }
                zzt.l(this.b);
                return;
            } else {
                zzt.d(this.b)
                        .zzc("Leaving the connection open for other ongoing calls.");
                return;
            }
        }
    }
}
