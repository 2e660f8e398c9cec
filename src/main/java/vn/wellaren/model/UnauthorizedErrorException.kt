/*
 * Shared singleton error carrying code 9002 and a message resource.
 */
package vn.wellaren.model

import vn.wellaren.core.R

object UnauthorizedErrorException : WellarenException(9002, messageRes = R.string.py_text_unauthorized)
