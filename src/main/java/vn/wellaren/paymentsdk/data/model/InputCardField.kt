/*
 * Turns a bank's settings bit mask into card input fields, each flagged as required when a second
 * mask also sets its bit.
 */
package vn.wellaren.paymentsdk.data.model

class InputCardField(
    val inputField: InputField,
    val isRequired: Boolean = true
) {

    companion object {
        /**
         * Example: settings 49 (1+16+32) yields number, holder name and CVV; required 33 (1+32)
         * leaves only holder name optional. Bits set only in the required mask add no field.
         */
        fun get(bankSettings: Int, requiredBankSettings: Int): List<InputCardField> {
            val allFields = InputField.get(bankSettings)
            val requiredFields = InputField.get(requiredBankSettings)
            return allFields.map { field ->
                InputCardField(
                    field,
                    requiredFields.any { requiredField ->
                        field.ordinal == requiredField.ordinal
                    }
                )
            }
        }
    }

}
