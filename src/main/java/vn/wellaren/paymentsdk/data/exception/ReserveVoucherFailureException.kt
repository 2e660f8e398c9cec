package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

/**
 * Singleton with neither code nor message, relying on WellarenException defaults.
 */
internal object ReserveVoucherFailureException : WellarenException()
