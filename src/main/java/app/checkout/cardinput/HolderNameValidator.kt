/*
 * Checks a card holder name as a Callable, taking the required flag of the CARD_HOLDER_NAME entry
 * in the given input fields.
 */
package app.checkout.cardinput

import java.util.concurrent.Callable
import vn.wellaren.core.ext.isValidName
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

class HolderNameValidator(
    private val inputFields: List<InputCardField>,
    private val holderName: String
) : Callable<Boolean> {

    override fun call(): Boolean {
        // If that field is missing, the name counts as optional.
        val isRequired = inputFields
            .firstOrNull { it.inputField == InputField.CARD_HOLDER_NAME }
            ?.isRequired ?: false
        val isEmptyOptional = !isRequired && holderName.isEmpty()
        // An empty optional name passes; otherwise isValidName must hold and the first space must
        // come after at least one character, so " AB" and "AB" fail.
        return isEmptyOptional ||
                (holderName.isValidName() && holderName.indexOf(' ') >= 1)
    }
}
