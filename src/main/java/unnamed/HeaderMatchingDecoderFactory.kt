/*
 * Creates an SVG decoder for a fetched source. A declared image/svg+xml type is accepted at once;
 * otherwise the source must begin with the leading marker bytes and contain the tag bytes within
 * its first 1024 bytes. Returning null means this factory declines the source.
 */
package unnamed

import okio.BufferedSource
import okio.ByteString

class HeaderMatchingDecoderFactory() : ComponentFactory3 {

    override fun create(
        request: FetchedSource,
        options: DecodeOptions,
    ): SourceDecoder? {
        val source = request.data

        val isSvg = request.mimeType == "image/svg+xml"
        if (!isSvg) {
            val buffered: BufferedSource = source.source()
            if (!buffered.rangeEquals(0, SvgMarkers.leading)) {
                return null
            }

            val tag: ByteString = SvgMarkers.tag
            if (tag.size <= 0) {
                ArgumentChecks.instance.reject("bytes is empty")
                return null
            }

            // Look for the tag within the first 1024 bytes of the source
            val first = tag[0]
            // A match must start before 1024 minus the tag length so the whole tag fits in the
            // window; for a 4-byte tag, toIndex is 1020 and starts up to 1019 are tried.
            val toIndex = 1024L - tag.size
            var fromIndex = 0L
            var index: Long
            while (true) {
                if (fromIndex >= toIndex) {
                    index = -1L
                    break
                }
                index = buffered.indexOf(first, fromIndex, toIndex)
                // Each candidate found by its first byte is checked in full; on a mismatch the
                // search resumes one byte later.
                if (index == -1L || buffered.rangeEquals(index, tag)) {
                    break
                }
                fromIndex = index + 1L
            }
            if (index == -1L) {
                return null
            }
        }

        return SvgImageDecoder(source, options)
    }

    /**
     * The factory holds no state, so every instance is equal and all share one hash.
     */
    override fun equals(other: Any?) = other is HeaderMatchingDecoderFactory

    override fun hashCode() = true.hashCode()
}
