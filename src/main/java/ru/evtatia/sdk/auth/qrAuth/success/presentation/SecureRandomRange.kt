// The QR sign-in's secure random number in a range (SuccessScreen's, which the accept-terms
// mapper's random characters need without the rest of that screen file).
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import java.security.SecureRandom
import unnamed.Exceptions

/**
 * Returns a value in the half-open range [from, until). Example: from = 5, until = 8 calls
 * nextInt(3), giving 0..2 and a result of 5..7.
 */
fun nextIntInRange(random: SecureRandom, from: Int, until: Int): Int {
    // from == until is rejected as well, since [3, 3) holds no value. If until - from exceeds
    // Int.MAX_VALUE, the difference wraps negative and nextInt throws IllegalArgumentException.
    if (until > from) {
        return random.nextInt(until - from) + from
    }
    Exceptions.raise(IllegalArgumentException("Random range is empty: [$from, $until)."))
    // Reached only if Exceptions.raise returns normally.
    return 0
}
