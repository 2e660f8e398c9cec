/*
 * Exception carrying an optional error code, which also becomes its message.
 */
package com.elvivan.clientapp.repository

class VpointLinkError(val errorCode: String?) : Exception(errorCode)
