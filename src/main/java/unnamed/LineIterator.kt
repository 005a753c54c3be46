/*
 * Reads lines lazily: hasNext reads at most one line ahead and caches it, and next hands that line
 * out and clears the cache.
 */
package unnamed

import java.io.BufferedReader

class LineIterator(val reader: LazyInitializer) : Iterator<String?> {
    var nextLine: String? = null
    var endReached = false

    override fun hasNext(): Boolean {
        return (nextLine ?: run {
            if (endReached) return@run null
            val line = (reader.value as BufferedReader).readLine()
            nextLine = line
            if (line == null) endReached = true
            nextLine
        }) != null
    }

    override fun next(): String? {
        // Past the end, next reports through Logger2.onExhausted and returns null instead of
        // throwing.
        if (!hasNext()) {
            Logger2.onExhausted()
            return null
        }
        val line = nextLine
        nextLine = null
        return line
    }
}
