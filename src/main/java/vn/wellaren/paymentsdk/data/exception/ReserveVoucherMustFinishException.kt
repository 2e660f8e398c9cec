/*
 * Exception with a required code and optional response and message; because code follows the
 * defaulted response, a call that omits the response must name code.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse

class ReserveVoucherMustFinishException(val reserveVoucherResponse: ReserveVoucherResponse? = null, code: Int, message: String = "") : WellarenException(code, message)
