/*
 * Precompiled validation patterns: the first four must span the whole string, while specChar and
 * onlyDigit match runs inside it.
 */
package com.elvovan.ineos.utils.helpers

object Regex {
        val alphaNumeric = "^[a-zA-Z0-9]*$".toRegex()
        val alphabetic = "^[a-zA-Z]*$".toRegex()
        val numeric = "^[-+]?[0-9]+$".toRegex()
        val numericDecimal = "^-?[0-9]\\d*(\\.\\d+)?$".toRegex()
        val specChar = "[^a-zA-Z0-9]+".toRegex()
        val onlyDigit = "\\d+".toRegex()
}
