/*
 * Lists the card and contact inputs a bank can ask for, each tied to one bit of a settings mask;
 * get decodes a mask into fields in declaration order.
 */
package vn.wellaren.paymentsdk.data.model

enum class InputField(val value: Int) {

    /**
     * Bits 1 and 6 have no field, so they are ignored when decoding.
     */
    CARD_NUMBER(1 shl 0),
    CARD_ISSUANCE_DATE(1 shl 2),
    CARD_EXPIRATION_DATE(1 shl 3),
    CARD_HOLDER_NAME(1 shl 4),
    CARD_CVV(1 shl 5),
    PHONE_NO(1 shl 7),
    EMAIL(1 shl 8);

    /**
     * Tests only the CVV bit of the argument, not this constant's own bit; -1 would set every bit,
     * so it returns false before the test.
     */
    fun isCreditCard(bankSettings: Int): Boolean {
        return if (bankSettings != -1) {
            (bankSettings and CARD_CVV.value) == CARD_CVV.value
        } else {
            false
        }
    }

    companion object {
        /**
         * A mask of 0 yields an empty list, while -1 yields all seven fields.
         */
        fun get(bankSettings: Int): List<InputField> {
            val inputFields = mutableListOf<InputField>()
            values().forEach { inputField ->
                if ((inputField.value and bankSettings) == inputField.value) {
                    inputFields.add(inputField)
                }
            }
            return inputFields
        }
    }

}
