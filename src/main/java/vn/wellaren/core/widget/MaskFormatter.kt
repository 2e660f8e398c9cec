/*
 * Walks the mask once, keeping an index into the value. Literal positions copy the mask character
 * and, when the value carries literals, consume a matching value character. Placeholder positions
 * take the next value character after checking and case folding. Once the value runs out,
 * placeholderCharacter fills the remaining placeholders. Value characters beyond the mask are
 * dropped without error.
 */
package vn.wellaren.core.widget

import java.text.ParseException

/**
 * Formats a string through a mask, as javax.swing.text.MaskFormatter does: '#' a digit, 'U' a
 * letter made upper case, 'L' a letter made lower case, '?' a letter, 'A' a letter or digit, 'H' a
 * hex digit, '*' anything, '\'' escapes the next mask character; every other mask character is a
 * literal. Positions the value doesn't reach get [placeholderCharacter].
 */
class MaskFormatter(private val mask: String) {

    /**
     * When false, the value holds only the characters for the non-literal positions.
     */
    var valueContainsLiteralCharacters = true

    var placeholderCharacter = ' '

    /**
     * @throws ParseException with the offset in the value of the first character the mask refuses
     */
    @Throws(ParseException::class)
    fun valueToString(value: Any?): String? {
        // A null value becomes empty, so the result is the bare mask with placeholders, e.g. "  /
        // " for "##/##".
        val text = value?.toString() ?: ""
        val result = StringBuilder()
        var index = 0
        var i = 0
        while (i < mask.length) {
            var m = mask[i]
            // A quote at the very end has nothing to escape and is copied as a literal quote.
            val literal = if (m == '\'' && i + 1 < mask.length) { i++; m = mask[i]; true } else m !in "#ULA?H*"
            if (literal) {
                result.append(m)
                if (valueContainsLiteralCharacters && index < text.length) {
                    // Example with mask "##/##": "12/25" gives "12/25", but "1225" fails here at
                    // offset 2; with valueContainsLiteralCharacters false, "1225" gives "12/25".
                    if (text[index] != m) throw ParseException("Invalid character: ${text[index]}", index)
                    index++
                }
            } else if (index < text.length) {
                val c = text[index]
                val valid = when (m) {
                    '#' -> Character.isDigit(c)
                    'U', 'L', '?' -> Character.isLetter(c)
                    'A' -> Character.isLetterOrDigit(c)
                    'H' -> Character.digit(c, 16) != -1
                    else -> true
                }
                if (!valid) throw ParseException("Invalid character: $c", index)
                result.append(when (m) { 'U' -> c.uppercaseChar(); 'L' -> c.lowercaseChar(); else -> c })
                index++
            } else {
                result.append(placeholderCharacter)
            }
            i++
        }
        return result.toString()
    }
}
