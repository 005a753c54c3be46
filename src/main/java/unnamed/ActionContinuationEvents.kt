package unnamed

import java.util.UUID
import kotlin.collections.ArrayList
import ru.fp.sdk.corext.ke
import ru.fp.sdk.corext.w3

/*
 * Another version's event recording on the fp SDK's
 * event sender (ke, its event w3 and s3 are that version's shrunk names, which no class of this
 * tree declares). Nothing calls it, so it stays out of the build (build/left-out.txt).
 */

suspend fun ke.recordEvent(screen: String, label: String, isSuccessful: Boolean) {
    ru.fp.sdk.corext.s3.b(f)
    // Returns early when g.value.a(3) is false, so neither the event nor its dedup key is stored.
    if (!g.value.a(3)) return
    if (isSuccessful) {
        // Ключ собирается из закодированных фрагментов: каждый байт берётся с шагом из списка пропусков
        val tailBytes = byteArrayOf(45, -96, 46)
        val tailSkips = listOf(2)
        val tailCollected = ArrayList<Byte>()
        var tailSkip = 0
        var tailIndex = 0
        while (tailIndex < 3) {
            tailIndex = ByteDecoder.collect(tailBytes[tailIndex], tailCollected, tailIndex, 1)
            if (tailSkip < tailSkips.size) {
                tailIndex += tailSkips[tailSkip]
                tailSkip++
            }
        }
        val tail = String(tailCollected.toByteArray(), Charsets.UTF_8)

        val keyBuilder = StringBuilder(screen)
        val firstBytes = byteArrayOf(124, -2, -107, 124, -80, -56, 124, 0, -96, -10)
        val firstSkips = listOf(2, 2, 3)
        val firstCollected = ArrayList<Byte>()
        var firstIndex = 0
        var firstSkip = 0
        while (firstIndex < 10) {
            firstIndex = ByteDecoder.collect(firstBytes[firstIndex], firstCollected, firstIndex, 1)
            if (firstSkip < firstSkips.size) {
                firstIndex += firstSkips[firstSkip]
                firstSkip++
            }
        }
        val keyWithLabel = keyBuilder.append(String(firstCollected.toByteArray(), Charsets.UTF_8))
            .append(label)

        val secondBytes = byteArrayOf(124, 16, 38, -38, 85, 124, -36, -7, 124, -103, 108)
        val secondSkips = listOf(4, 2, 2)
        val secondCollected = ArrayList<Byte>()
        var secondIndex = 0
        var secondSkip = 0
        while (secondIndex < 11) {
            secondIndex = ByteDecoder.collect(secondBytes[secondIndex], secondCollected, secondIndex, 1)
            if (secondSkip < secondSkips.size) {
                secondIndex += secondSkips[secondSkip]
                secondSkip++
            }
        }
        val uniqueKey = keyWithLabel.append(String(secondCollected.toByteArray(), Charsets.UTF_8))
            .append(tail)
            .toString()
        // On success, the composed key is checked against j, so a screen and label pair is
        // recorded at most once; repeats return before sending.
        if (j.contains(uniqueKey)) return
        j.add(uniqueKey)
    }
    // Each recorded event gets the current time and a fresh random UUID.
    this.d(w3(ke.k, 3, g.value, label, screen, System.currentTimeMillis(), UUID.randomUUID().toString()), false)
}
