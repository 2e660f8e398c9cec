/*
 * Shared singleton error carrying code -1 and a message resource.
 */
package vn.wellaren.model

import vn.wellaren.core.R

object NetworkUnavailableException : WellarenException(-1, messageRes = R.string.py_text_network_unavailable)
