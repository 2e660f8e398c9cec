/*
 * Callable that returns the String given at construction, unchanged and possibly null, on every
 * call.
 */
package app.pay.transfer.qr;

import java.util.concurrent.Callable;

public final class StringCallable implements Callable<String> {
    @Override
    public String call() {
        return value;
    }

    public StringCallable(String value) {
        this.value = value;
    }

    public final String value;
}
