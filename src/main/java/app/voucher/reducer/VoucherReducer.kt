/*
 * Folds voucher actions into the screen state, which is either the voucher list or the detail of
 * one voucher. Each action takes effect only in the state it fits: Persist and Vouchers in the
 * list, LoadBanner in the detail, and VoucherVerified in both, while NavigateToDetail and Reset
 * switch between the two. Any other pairing returns the state that was passed in. New states are
 * built by copy, except that banner bitmaps are added to the existing map.
 */
package app.voucher.reducer

import app.base2.Store
import app.voucher.reducer.VoucherState.DetailState
import app.voucher.reducer.VoucherState.ListState

class VoucherReducer : Store.Reducer<VoucherAction, VoucherState> {
   override fun reduce(action: VoucherAction, currentState: VoucherState): VoucherState {
      var state = currentState
      when (action) {
         is VoucherAction.Reset -> {
            // back to the list with all defaults, which clears the banners
            state = if (state is DetailState) {
               state.toListState()
            } else currentState
         }
         is VoucherAction.Persist -> when (state) {
            is ListState -> {
               state = state.copy(installmentBank = action.installmentBank, finish = action.finish, selectedVoucher = action.selectedVoucher)
            }
            else -> {
            }
         }
         is VoucherAction.NavigateToDetail -> when (state) {
            is ListState -> {
               // The detail starts with a new empty banners map, so the list's map is not carried
               // into it.
               state = DetailState(state.installmentBank,
                  state.finish, state.vouchers, mutableMapOf(), state.selectedVoucherVerified, state.selectedVoucher, action.voucher)
            }
            else -> {
            }
         }
         is VoucherAction.LoadBanner -> when (state) {
            is DetailState -> {
               // the bitmap is put into the current banners map itself
               state = state.copy(banners = state.banners.apply { put(action.voucherInfo.code ?: "", action.bitmap) })
            }
            else -> {
            }
         }
         is VoucherAction.VoucherVerified -> when (state) {
            is DetailState -> {
               // The response is kept in both states, so it survives a switch in either direction.
               state = state.copy(selectedVoucherVerified = action.response)
            }
            is ListState -> {
               state = state.copy(selectedVoucherVerified = action.response)
            }
            else -> {
            }
         }
         is VoucherAction.Vouchers -> when (state) {
            is ListState -> {
               state = state.copy(vouchers = action.apiVouchers)
            }
            else -> {
            }
         }
         else -> state
      }
      return state
   }
}
