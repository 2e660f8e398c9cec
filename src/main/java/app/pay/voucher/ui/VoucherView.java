/*
 * Describes a voucher view as a set of Observable streams: typed codes, selected, first and best
 * vouchers, applied and applying flags and wrapped voucher lists, with a VoucherState given
 * through setPresenter.
 */
package app.pay.voucher.ui;

import app.base2.View2;

import app.voucher.reducer.VoucherState;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import vn.wellaren.paymentsdk.data.model.ListVoucherWrapper;
import vn.wellaren.paymentsdk.data.model.VoucherInfo;

public interface VoucherView extends View2 {
    @NotNull
    Observable<String> observeCode();
    @NotNull
    Observable<VoucherInfo> observeSelectedVoucher();
    @NotNull
    Observable<Boolean> observeApplied();
    @NotNull
    Observable<Boolean> observeApplying();
    @NotNull
    Observable<ListVoucherWrapper> observeVouchers();
    @NotNull
    Observable<VoucherInfo> observeFirstVoucher();
    @NotNull
    Observable<VoucherInfo> observeBestVoucher();

    void setPresenter(@NotNull VoucherState presenter);
}
