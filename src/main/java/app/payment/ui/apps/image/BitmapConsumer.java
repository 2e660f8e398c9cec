/*
 * Rx consumer that puts each received Bitmap into the logo view of the AppItemHolder it was built
 * with.
 */
package app.payment.ui.apps.image;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class BitmapConsumer<T> implements Consumer<Bitmap> {

    public final AppListAdapter.AppItemHolder target;

    @Override
    public void accept(Bitmap it) {
        this.target.getLogoView().setImageBitmap(it);
    }

    public BitmapConsumer(AppListAdapter.AppItemHolder target) {
        this.target = target;
    }
}
