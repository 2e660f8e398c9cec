/*
 * Exception that passes its code to the base and keeps both a group type and the response object.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.ResponseObject

class MustFinishException(code: Int, val groupType: Int, val responseObject: ResponseObject) :
    WellarenException(code)
