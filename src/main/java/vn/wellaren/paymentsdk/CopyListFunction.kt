/*
 * Copies an incoming list into a new ArrayList, so adding or removing items in the copy leaves the
 * source list unchanged.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Function

class CopyListFunction : Function<Any, Any> {

  @Throws(Exception::class)
  override fun apply(o: Any): List<Any> {
    val oldList = o as List<Any>
    val newList = ArrayList<Any>()
    newList.addAll(oldList)
    return newList
  }

  companion object {

    val instance = CopyListFunction()
  }
}
