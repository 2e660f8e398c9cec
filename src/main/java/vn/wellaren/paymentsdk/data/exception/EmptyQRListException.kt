/*
 * Code 10001 again; only identity separates this empty-list error from the others.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object EmptyQRListException : WellarenException(10001)
