// media3's FLAC frame reading types under their shrunk names: kob is the ParsableByteArray (a its bytes, b its
// position, t/z/v the unsigned byte, short and int reads, A the UTF-8 coded number), kc6 the FlacStreamMetadata,
// ic6 the frame reader's SampleNumberHolder, ctf.n the CRC-8 table of the frame header checksum.
package unnamed

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata

typealias kob = ParsableByteArray
typealias kc6 = FlacStreamMetadata
typealias ic6 = FlacFrameReader.SampleNumberHolder

val ParsableByteArray.a: ByteArray get() = data
val ParsableByteArray.b: Int get() = position
fun ParsableByteArray.t(): Int = readUnsignedByte()
fun ParsableByteArray.z(): Int = readUnsignedShort()
fun ParsableByteArray.v(): Long = readUnsignedInt()
fun ParsableByteArray.A(): Long = readUtf8EncodedLong()

val FlacStreamMetadata.b: Int get() = maxBlockSizeSamples
val FlacStreamMetadata.e: Int get() = sampleRate
val FlacStreamMetadata.f: Int get() = sampleRateLookupKey
val FlacStreamMetadata.g: Int get() = channels
val FlacStreamMetadata.i: Int get() = bitsPerSampleLookupKey

var FlacFrameReader.SampleNumberHolder.a: Long
    get() = sampleNumber
    set(value) { sampleNumber = value }

object ctf {
    /** CRC-8 (polynomial x^8 + x^2 + x + 1, as FLAC's frame header uses) of each byte value. */
    @JvmField val n: IntArray = IntArray(256) { byte ->
        var crc = byte
        repeat(8) { crc = if (crc and 0x80 != 0) ((crc shl 1) xor 0x07) and 0xff else (crc shl 1) and 0xff }
        crc
    }
}
