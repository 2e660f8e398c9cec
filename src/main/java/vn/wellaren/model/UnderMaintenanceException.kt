/*
 * Shared singleton error carrying code 9001 and a message resource.
 */
package vn.wellaren.model

import vn.wellaren.core.R

object UnderMaintenanceException : WellarenException(9001, messageRes = R.string.py_text_under_maintenance)
