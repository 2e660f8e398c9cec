/*
 * String helpers for validating a name and for underlining a standalone symbol inside display
 * text.
 */
package vn.wellaren.core.ext

import android.text.SpannableString
import android.text.style.UnderlineSpan

/**
 * Accepts only letters and spaces. A null or empty string passes, and "Anne-Marie" fails on the
 * hyphen.
 */
fun String?.isValidName(): Boolean {
    this?.toCharArray()?.forEach {
        if (!it.isLetter() && it != ' ') return false
    }
    return true
}


fun String?.underlineUnit(symbol: String = "\u0111"): CharSequence {
    val list = mutableListOf<Int>()
    val string = (this ?: "").trim()

    // Collects indices where the symbol stands as its own word: alone, at the start followed by a
    // space, between two spaces, or at the end after a space. Each char is compared as a
    // one-character string, so a longer symbol never matches.
    string.forEachIndexed { index, char ->
        if (char.toString() == symbol) {
            if (string.length == 1) list += 0
            else {
                if (index == 0) {
                    if (string[index + 1] == ' ') list += index
                } else {
                    if (index != string.length - 1) {
                        if (string[index - 1] == ' ' && string[index + 1] == ' ') {
                            list += index
                        }
                    } else {
                        if (string[index - 1] == ' ') {
                            list += index
                        }
                    }
                }
            }
        }
    }

    // Indices refer to the trimmed string, which is also the returned text. For "10 x" with symbol
    // "x", only index 3 is underlined.
    val spannableData = SpannableString(string)

    for (index in list) {
        spannableData.setSpan(
            UnderlineSpan(), index, index + 1,
            0
        )
    }

    return spannableData
}
