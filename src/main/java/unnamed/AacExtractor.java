/*
 * Recognises and reads ADTS-framed audio. d() peeks past any leading ID3 tags and reports a match
 * only after a run of consecutive frame headers. b() connects the reader to the output and closes
 * the track list. Each c() call reads up to 2048 bytes and hands them to the reader. seek() resets
 * the reader and stores a new start time, which the next c() call passes to the reader once. b()
 * must run before c(), because c() uses the output that b() stores.
 */
package unnamed;

import androidx.media3.common.ParserException;

public final class AacExtractor implements wp4 {
    private static final int ID3_TAG = 4801587;
    private static final int MAX_PACKET_SIZE = 2048;
    private static final int MAX_SNIFF_BYTES = 8192;
    public final r02 bitArray;
    public yp4 output;
    public boolean seekMapSent;
    public boolean timestampSet;
    public final gaa readBuffer = new gaa(MAX_PACKET_SIZE);
    public final gaa id3Buffer = new gaa(10);
    public long timeUs;
    /**
     * Stays -1 until the first d() call finds where audio starts after the ID3 tags; later sniffs
     * never change it.
     */
    public long firstFramePosition = -1;
    public final hc reader = new hc(true, null, 0, "audio/mp4a-latm");

    public AacExtractor(int flags) {
        // bitArray is built over id3Buffer's own array, so the header bytes that d() peeks into
        // that buffer are the bytes bitArray then reads.
        byte[] data = id3Buffer.a;
        this.bitArray = new r02(data, data.length);
    }

    @Override
    public final void b(yp4 output) {
        this.output = output;
        bp0 trackIdGenerator = new bp0(0, 1);
        this.reader.b(output, trackIdGenerator);
        output.endTracks();
    }

    @Override
    public final int c(xp4 input, cz4 seekPosition) throws ParserException {
        int i;
        dsf.s(this.output);
        input.getLength();
        gaa buffer = this.readBuffer;
        int read = input.read(buffer.a, 0, MAX_PACKET_SIZE);
        // A read of -1 marks end of input. The result is kept in i so the seek-map step below
        // still runs before c() returns -1.
        if (read == -1) {
            i = 1;
        } else {
            i = 0;
        }
        // Sent once for this extractor and before the end-of-input return, so the output receives
        // it even when the very first read finds no data.
        if (!this.seekMapSent) {
            this.output.i(new qm0(-9223372036854775807L));
            this.seekMapSent = true;
        }
        if (i != 0) {
            return -1;
        }
        buffer.F(0);
        buffer.E(read);
        // timeUs reaches the reader only on the first read after construction or a seek; seek()
        // clears timestampSet to allow the next one.
        if (!this.timestampSet) {
            this.reader.u = this.timeUs;
            this.timestampSet = true;
        }
        this.reader.a(buffer);
        return 0;
    }

    @Override
    public final boolean d(xp4 input) {
        int startPosition = 0;
        while (true) {
            gaa scratch = this.id3Buffer;
            input.peekFully(scratch.a, 0, 10);
            scratch.F(0);
            // On a match, the bottom of the outer loop skips the tag and peeks again, so stacked
            // tags are all passed over before frame scanning starts.
            if (scratch.w() != ID3_TAG) {
                input.resetPeekPosition();
                input.advancePeekPosition(startPosition);
                if (this.firstFramePosition == -1) {
                    this.firstFramePosition = startPosition;
                }
                int validFrames = 0;
                int validFramesSize = 0;
                int position = startPosition;
                do {
                    dk3 peekInput = (dk3) input;
                    peekInput.peekFully(scratch.a, 0, 2, false);
                    scratch.F(0);
                    // ADTS sync word
                    if ((scratch.z() & 0xfff6) == 65520) {
                        // Reports a match when the fourth consecutive header is reached and more
                        // than 188 bytes of frames lie before it. With 100-byte frames, the fourth
                        // header sees 300 and returns true. With 50-byte frames, the fourth sees
                        // only 150, so scanning goes on to the fifth, which sees 200.
                        if (++validFrames >= 4 && validFramesSize > 188) {
                            return true;
                        }
                        peekInput.peekFully(scratch.a, 0, 4, false);
                        r02 bits = this.bitArray;
                        bits.q(14);
                        int frameSize = bits.i(13);
                        // Six header bytes have been peeked so far (2, then 4), so frameSize - 6
                        // is the rest of the frame. A length of 6 or less is treated like a failed
                        // sync.
                        if (frameSize > 6) {
                            peekInput.d(frameSize - 6, false);
                            validFramesSize += frameSize;
                            continue;
                        }
                        // On a failed header, the scan restarts one byte further on and both
                        // counters go back to zero.
                        position++;
                        peekInput.g = 0;
                        peekInput.d(position, false);
                    } else {
                        position++;
                        peekInput.g = 0;
                        peekInput.d(position, false);
                    }
                    validFrames = 0;
                    validFramesSize = 0;
                } while (position - startPosition < MAX_SNIFF_BYTES);
                return false;
            }
            // A tag covers its 10-byte header plus the size read here. startPosition grows by
            // both, so the frame scan begins after the whole tag.
            scratch.G(3);
            int size = scratch.s();
            startPosition += size + 10;
            input.advancePeekPosition(size);
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing the flag makes the next c() call give the new timeUs to the reader before it
        // feeds any data.
        this.timestampSet = false;
        this.reader.seek();
        this.timeUs = timeUs;
    }
}
