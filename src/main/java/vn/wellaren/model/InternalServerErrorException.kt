/*
 * Shared singleton error carrying code 9000 and a message resource.
 */
package vn.wellaren.model

import vn.wellaren.core.R

object InternalServerErrorException : WellarenException(9000, messageRes = R.string.py_text_internal_server_error)
