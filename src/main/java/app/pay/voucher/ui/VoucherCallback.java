/*
 * Callback for a voucher screen: show a possibly null list of vouchers, show a verify result
 * paired with a bank fee, or clear the vouchers.
 */
package app.pay.voucher.ui;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.wellaren.paymentsdk.data.model.BankFee;
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse;
import vn.wellaren.paymentsdk.data.model.VoucherInfo;

public interface VoucherCallback {
  void showVouchers(@Nullable List<VoucherInfo> list);

  void showVoucherResult(@NotNull Pair<VerifyVoucherResponse, BankFee> pair);

  void clearVouchers();
}
