// media3's FLAC frame reading under its shrunk names: ctf.n is the CRC-8 table of the frame header checksum.
package unnamed

object ctf {
    /** CRC-8 (polynomial x^8 + x^2 + x + 1, as FLAC's frame header uses) of each byte value. */
    @JvmField val n: IntArray = IntArray(256) { byte ->
        var crc = byte
        repeat(8) { crc = if (crc and 0x80 != 0) ((crc shl 1) xor 0x07) and 0xff else (crc shl 1) and 0xff }
        crc
    }
}
