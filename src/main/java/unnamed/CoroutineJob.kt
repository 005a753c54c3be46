/*
 * Holds small suspend jobs for loading config, keeping the account session current, logging out
 * and reading one integer per index from files. They differ mainly in how they treat failure.
 * Config and premium refresh log the error and drop it, and the file reader puts 0 in that slot.
 * Logout, sync and refresh hand their result straight back to the caller.
 */
package unnamed

import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.fp.sdk.corext.CorextSuspendLambda
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import kotlin.text.Charsets

/**
 * Only ParseException is caught and logged under the PConfig tag; any other exception,
 * cancellation included, reaches the caller.
 */
internal suspend fun loadConfigJob() {
    try {
        ParseConfigService.fetchConfig()
    } catch (e: ParseException) {
        AppLogger.logException("PConfig", e)
    }
}

// Keeps one byte, then skips the next count of bytes, until the limit is reached.
private fun decodeBytes(bytes: ByteArray, skips: List<Int>, limit: Int): String {
    val kept = ArrayList<Byte>()
    var index = 0
    var skip = 0
    // Each skip value is used once; after the list runs out, every byte up to limit is kept.
    // Example: skips [1, 2] and limit 6 keep indices 0, 2 and 5.
    while (index < limit) {
        kept.add(bytes[index])
        index++
        if (skip < skips.size) {
            index += skips[skip]
            skip++
        }
    }
    // The kept bytes are read as UTF-8, so a multi-byte character is only rebuilt if its bytes are
    // all kept in order.
    return String(kept.toByteArray(), Charsets.UTF_8)
}

/**
 * Returns one value per index from 0 to count-1, in order, so a count of zero or less gives an
 * empty list; each value comes from the first line of a file whose path holds that index.
 */
internal suspend fun readNumbersJob(count: Int): List<Int> {
    return buildList {
        repeat(count) {
            try {
                // The file path embeds the index between two encoded parts.
                val result = decodeBytes(
                    byteArrayOf(
                        47, 109, 0, -24, 115, 57, 97, 121, -57, -25, -77, 80, 115, -85, 24, 47,
                        -36, -24, 100, 90, -51, 101, 7, -68, 0, 89, 118, -102, -100, 122, 111, 105,
                        33, -40, 19, 35, 99, -108, -98, -91, 16, 101, -117, -65, -66, 115, 94, 18,
                        -27, 90, 47, -63, -99, -53, 115, -73, -59, 50, 118, 121, -100, -51, 10, 115,
                        104, 23, -55, 116, 62, -100, 101, 69, -42, -105, -86, 109, -109, 102, -127,
                        -76, 47, -26, 109, 98, -58, 99, -7, 58, 112, 117, 47, 99, 112, 117
                    ),
                    listOf(3, 2, 4, 2, 2, 2, 4, 4, 4, 4,
                        3, 4, 3, 4, 3, 3, 2, 4, 4, 4,
                        2),
                    94
                ) + it + decodeBytes(
                    byteArrayOf(
                        47, -73, 28, 99, -80, -102, 31, 85, 112, -8, -48, 21, 117, 13, -40,
                        -8, 116, 102, 77, -71, 114, 42, -84, 101, -69, -69, -118, 113, -72, 24, 44,
                        47, -41, -115, 115, -28, 43, 99, 23, -55, -41, 97, 87, -69, 123, 108, 101,
                        -122, -47, -23, 105, 2, -97, 12, 110, 61, 111, 74, -121, 103, -17, 113, 124,
                        95, 69, -28, 75, -36, 99, -7, -27, -116, 117, 109, 22, -14, 114, 22, -113,
                        122, -28, 95, -112, -110, 102, 53, -11, 114, 91, 54, 43, 101, -26, 43, 113,
                        16, 41, 99
                    ),
                    listOf(2, 4, 3, 4, 2, 2, 3, 3, 2, 2,
                        3, 3, 4, 3, 4, 3, 4, 3, 3, 4,
                        2, 2, 3, 2, 3),
                    98
                )
                // The use call closes the reader even when reading or toInt throws, and any such
                // failure lands in the catch-all below.
                add(BufferedReader(InputStreamReader(FileInputStream(result)), 1000).use(BufferedReader::readLine).toInt())
            } catch (ce: CancellationException) {
                // Rethrown so that cancelling the coroutine stops the loop instead of being
                // recorded as a 0 entry.
                throw ce
            } catch (_: Throwable) {
                add(0)
            }
        }
    }
}

/**
 * Failures other than cancellation are logged under PUser and dropped, so the caller cannot tell
 * whether the premium status was refreshed.
 */
internal suspend fun refreshGuestPremiumJob() {
    try {
        AccountSessionHolder.premiumRefresher
            .fetchPremiumStatus()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.logError("PUser", "guest premium refresh failed", e)
    }
}

/**
 * Same test as isPositiveFlagJob: true for n of 1 or more, false for 0 and below.
 */
internal suspend fun guestPremiumJobZero(n: Int) =
    n > 0

internal suspend fun isPositiveFlagJob(n: Int) =
    n > 0

/**
 * True only for n of 2 or more.
 */
internal suspend fun isDualFlagJob(n: Int) =
    n > 1

internal suspend fun logOutJob(): Any? {
    val task = ParseUser.logOutInBackground()
    return task.await()
}

internal suspend fun syncUserJob(): Any? =
    AccountSessionHolder.syncUserState()

internal suspend fun refreshUserJob(): Any? =
    AccountSessionHolder.refreshUserState()

/**
 * Both lambda jobs switch to Dispatchers.IO and return whatever the lambda produces, while the
 * calling coroutine suspends.
 */
internal suspend fun runCorextJob(): Any? =
    withContext(Dispatchers.IO, CorextSuspendLambda(2, 8, null) as suspend CoroutineScope.() -> Any?)

internal suspend fun runAppLambdaJob(): Any? =
    withContext(Dispatchers.IO, AppSuspendLambda(2, 7, null) as suspend CoroutineScope.() -> Any?)
