/*
 * Exception for an unrecognised option string, which also appears in its message; equality and
 * hash use only option.
 */
package app.spay

import unnamed.StringConcat

class UnknownFeatureOptionException(val option: String) : IllegalStateException("Unknown option: $option") {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is UnknownFeatureOptionException) {
                if (option == other.option) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int = option.hashCode()

    /**
     * Prints UnknownFeatureOption(option=…) instead of the default class name and message.
     */
    override fun toString(): String = StringConcat.concat("UnknownFeatureOption(option=", option, ")")
}
