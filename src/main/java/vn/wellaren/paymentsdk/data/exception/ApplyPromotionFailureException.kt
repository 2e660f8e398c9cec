/*
 * Singleton exception whose message comes only from a string resource, shared by every throw.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object ApplyPromotionFailureException : WellarenException(messageRes = R.string.msg_promotion_apply_failure)
