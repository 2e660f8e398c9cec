/*
 * Computes the next PaymentMethodState for each PaymentAction. MethodsLoaded builds a showing
 * state. ItemSelected and Back go through selectItem, which turns a showing state into
 * ItemSelected, and ItemDeselected turns it back. RemoveToken goes through removeToken, which only
 * edits a showing state. The other actions return the current state.
 */
package app.payment.method.state

import app.base2.Store
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import vn.wellaren.paymentsdk.data.model.findPaymentMethod

class PaymentReducer : Store.Reducer<PaymentAction, PaymentMethodState> {

    override fun reduce(action: PaymentAction, currentState: PaymentMethodState): PaymentMethodState {
        return when (action) {
            is PaymentAction.MethodsLoaded -> {
                val (methods, order) = action.methodsAndOrder
                val filteredMethods = methods.filter { it !is PaymentMethod.Unknown }
                // This uses methods.size before Unknown methods are filtered out. Exactly one
                // method gives index 0; any other count gives -1, meaning no method is chosen.
                val methodIndex: Int = if (methods.size == 1) 0 else -1
                PaymentMethodState.PaymentMethodShowing(filteredMethods, order, methodIndex)
            }
            is PaymentAction.BitmapLoaded -> currentState
            is PaymentAction.ItemDeselected -> {
                // An ItemSelected state is rebuilt as a showing state that keeps its methods,
                // order, indices and item. An already showing state is returned as it is.
                when (currentState) {
                    is PaymentMethodState.PaymentMethodShowing -> currentState
                    is PaymentMethodState.ItemSelected -> {
                        PaymentMethodState.PaymentMethodShowing(
                            currentState.paymentMethods,
                            currentState.order,
                            currentState.methodIndex,
                            currentState.itemIndex,
                            item = currentState.item
                        )
                    }
                }
            }
            is PaymentAction.ItemSelected -> selectItem(currentState, action.selection)
            is PaymentAction.RemoveToken -> removeToken(currentState, action.paymentToken)
            // Back passes a null pair, so selectItem reuses the state's own methodIndex and item.
            PaymentAction.Back -> selectItem(currentState, null)
            PaymentAction.Dismiss, PaymentAction.Close, PaymentAction.Reload -> {
                currentState
            }
        }
    }

    /**
     * Finds where the item sits in the chosen method's own list: tokens for Token, supported apps
     * for AppToApp, banks for the four card kinds. The index is -1 for an item of the wrong kind,
     * an item missing from the list, or any other method kind. An ItemSelected state is returned
     * unchanged.
     */
    private fun selectItem(
        state: PaymentMethodState,
        pair: Pair<Int, SelectPaymentMethodItem>?
    ): PaymentMethodState {
        return when (state) {
            is PaymentMethodState.PaymentMethodShowing -> {
                val methodIndex = pair?.first ?: state.methodIndex
                val item = pair?.second ?: state.item
                // methodIndex must be a valid index here; -1 makes this lookup throw
                // IndexOutOfBoundsException.
                val method = state.paymentMethods[methodIndex]
                val order = state.order

                val index = when (method) {
                    is PaymentMethod.Token -> {
                        if (item is SelectPaymentMethodItem.ItemToken) {
                            method.paymentTokens.indexOf(item.token)
                        } else {
                            -1
                        }
                    }
                    is PaymentMethod.AppToApp -> {
                        if (item is SelectPaymentMethodItem.ItemApp) {
                            method.supportedApps.indexOf(item.app)
                        } else {
                            -1
                        }
                    }
                    is PaymentMethod.DomesticCard,
                    is PaymentMethod.InternationalCard,
                    is PaymentMethod.Recurring,
                    is PaymentMethod.Installment -> {
                        if (item is SelectPaymentMethodItem.ItemBank) {
                            method.banks.indexOf(item.bank)
                        } else {
                            -1
                        }
                    }
                    else -> -1
                }
                // The new method and item indices come first, then the showing state's previous
                // methodIndex and itemIndex.
                PaymentMethodState.ItemSelected(
                    state.paymentMethods,
                    order,
                    methodIndex,
                    index,
                    state.methodIndex,
                    state.itemIndex,
                    item
                )
            }
            is PaymentMethodState.ItemSelected -> state
        }
    }

    /**
     * Edits only a showing state, and only when findPaymentMethod(4) returns a Token method;
     * otherwise it returns the state unchanged.
     */
    private fun removeToken(
        state: PaymentMethodState,
        token: PaymentToken
    ): PaymentMethodState {

        return when (state) {
            is PaymentMethodState.PaymentMethodShowing -> {
                val tokens = state.paymentMethods.findPaymentMethod(4)
                if (tokens is PaymentMethod.Token) {
                    // These values are read before the token is removed. When no token is
                    // selected, selectedToken is null and selectedIndex is -1.
                    val selectedToken = (state.item as? SelectPaymentMethodItem.ItemToken)?.token
                    val isActive = selectedToken == token
                    val selectedIndex = tokens.paymentTokens.indexOf(selectedToken)
                    val tokenIndex = tokens.paymentTokens.indexOf(token)
                    val methodIndex = state.paymentMethods.indexOf(tokens)
                    val removeToken = tokens.removeToken(token)
                    // When the last token goes, the token method is deselected only if it was the
                    // selected method; itemIndex is reset to -1 either way, and the method is kept
                    // with no tokens.
                    if (removeToken.paymentTokens.isEmpty()) {
                        state.copy(
                            methodIndex = if (state.methodIndex == methodIndex) -1 else state.methodIndex,
                            itemIndex = -1,
                            paymentMethods = state.paymentMethods.map { if (it == tokens) removeToken else it }
                        )
                    } else {
                        // Unknown methods are dropped here, and the token method is replaced in
                        // place by its copy without the token.
                        val methods =
                            state.paymentMethods.filter { it !is PaymentMethod.Unknown }.toMutableList()
                        val tokenMethodIndex = methods.indexOf(tokens)
                        methods[tokenMethodIndex] =
                            (methods[methods.indexOf(tokens)] as PaymentMethod.Token).removeToken(token)
                        val item = if (isActive) {
                            SelectPaymentMethodItem.Empty
                        } else {
                            state.item
                        }
                        // Example: tokens [A, B, C] with C selected at itemIndex 2. Removing A
                        // (tokenIndex 0 < 2) gives itemIndex 1, which is still C in [B, C].
                        // Removing the selected token gives -1.
                        val targetIndex = if (isActive) {
                            -1
                        } else if (tokenIndex < selectedIndex) {
                            state.itemIndex - 1
                        } else {
                            state.itemIndex
                        }
                        state.copy(itemIndex = targetIndex, paymentMethods = methods, item = item)
                    }
                } else {
                    state
                }
            }
            is PaymentMethodState.ItemSelected -> {
                state
            }
        }
    }
}
