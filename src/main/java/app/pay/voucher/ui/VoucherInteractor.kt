/*
 * Holds the services the voucher presenter uses, plus a subject that links voucher verification to
 * fee reloading.
 */
package app.pay.voucher.ui

import android.graphics.Bitmap
import app.api.PaymentApi
import app.voucher.reducer.VoucherAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

class VoucherInteractor(
  val imageService: ImageService,
  val paymentRepo: PaymentApi,
  val paymentOption: PaymentOption
) {
  /**
   * Fed by VerifyResponseMapper on each accepted verification and read by the presenter's fee
   * stream; a PublishSubject delivers only to observers already subscribed.
   */
  val updateFeeSubject = PublishSubject.create<VerifyVoucherResponse>()

  /**
   * Loads on the io scheduler and delivers on the main thread; a load error becomes Done, and a
   * null bannerUrl is sent as an empty string.
   */
  fun loadBanner(voucher: VoucherInfo): Observable<VoucherAction> {
    return imageService.loadImage(voucher.bannerUrl.orEmpty())
      .subscribeOn(Schedulers.io())
      .map(BannerMapper(voucher))
      .onErrorReturn { VoucherAction.Done }
      .observeOn(AndroidSchedulers.mainThread())
  }

  class BannerMapper(
    val voucher: VoucherInfo
  ) : Function<Bitmap, VoucherAction> {
    override fun apply(bitmap: Bitmap): VoucherAction {
      return VoucherAction.LoadBanner(voucher, bitmap)
    }
  }
}
