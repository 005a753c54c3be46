/*
 * Two key kinds parsed from text: the string 1 gives PRIMARY and 2 gives SECONDARY.
 */
package ru.evtatia.sdk.yoopinning

enum class KidType {
    PRIMARY, SECONDARY;

    companion object {
        @Throws(PinningException.KeyTypeException::class)
        fun fromString(value: String): KidType {
            // Matching is exact, so padded or any other input throws KeyTypeException carrying
            // that input.
            return when(value) {
                "1" -> PRIMARY
                "2" -> SECONDARY
                else -> throw PinningException.KeyTypeException(value)
            }
        }
    }
}
