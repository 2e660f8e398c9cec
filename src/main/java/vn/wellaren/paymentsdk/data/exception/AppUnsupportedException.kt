/*
 * Singleton exception that has only a message resource, so every throw shares one instance.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object AppUnsupportedException : WellarenException(messageRes = R.string.text_app2app_not_installed)
