/*
 * Singleton exception that reuses the default error message resource and has no code.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object InternalUnsupportedException : WellarenException(messageRes = R.string.py_text_message_error_default)
