/*
 * Extracts audio samples from a paged container whose first page identifies FLAC, Vorbis or Opus,
 * and stores a matching StreamReader when it finds one. read drives that reader as a state
 * machine: 0 parses header packets and picks a seeker, 1 skips to the payload start, 2 serves a
 * pending seek or writes the next packet as a sample, 3 is the end of the stream. It returns 0 to
 * be called again, 1 when the caller must move the input to seekPoint.position, and -1 at end of
 * input. init must run before read, and seek clears packet state between reads.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.Arrays;

public final class ContainerExtractor implements MediaExtractor2 {
    public OutputSink output;
    /**
     * Set by detectBitstreamType, which sniff also calls, so a successful sniff leaves it set and
     * the next read skips detection.
     */
    public StreamReader reader;
    /**
     * Becomes true once the first read has wired the track into the reader, so that wiring runs
     * only once.
     */
    public boolean outputStarted;

    @Override
    public final void init(OutputSink output) {
        this.output = output;
    }

    @Override
    public final int read(InputSource input, SeekPosition seekPoint) throws ParserException {
        Checks.requireNonNull(output);
        if (reader == null) {
            // Detection only peeks at the first page, so the peek position is rewound before real
            // reading starts.
            if (!detectBitstreamType(input)) {
                throw ParserException.a("Failed to determine bitstream type", null);
            }
            input.resetPeekPosition();
        }
        if (!outputStarted) {
            // The single track is requested with id 0 and type 1, and endTracks follows at once
            // because this method declares no other track.
            TrackSink trackOutput = output.track(0, 1);
            output.endTracks();
            reader.output = output;
            reader.trackSink = trackOutput;
            reader.reset(true);
            outputStarted = true;
        }
        StreamReader streamReader = reader;
        PacketReader packetReader = streamReader.packetReader;
        ParsableBytes packet = packetReader.packetBuffer;
        Checks.requireNonNull(streamReader.trackSink);
        int platformVersion = Platform.VERSION;
        int state = streamReader.state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    // State 3 is terminal, so every later read returns -1 until seek changes the
                    // state.
                    if (state == 3) {
                        return -1;
                    }
                    Failures.illegalState();
                    return 0;
                }
                // A non-negative result is a byte offset the seeker needs; the caller moves the
                // input there and calls read again.
                long seekPosition = streamReader.seeker.read(input);
                if (seekPosition >= 0L) {
                    seekPoint.position = seekPosition;
                    return 1;
                }
                // Values below -1 carry a granule as -(granule + 2), so -7 passes granule 5 to
                // onSeekEnd; exactly -1 skips this call.
                if (seekPosition < -1L) {
                    streamReader.onSeekEnd(-(seekPosition + 2L));
                }
                // The seek map is handed to output only once, on the first pass through state 2.
                if (!streamReader.seekMapSet) {
                    SeekTable seekMap = streamReader.seeker.createSeekMap();
                    Checks.requireNonNull(seekMap);
                    streamReader.output.seekMap(seekMap);
                    TrackSink trackSink = streamReader.trackSink;
                    seekMap.getDurationUs();
                    trackSink.getClass();
                    streamReader.seekMapSet = true;
                }
                // A positive lengthOfReadPacket means the first payload packet is already buffered
                // from header parsing and is used instead of reading a new one.
                if (streamReader.lengthOfReadPacket <= 0L && !packetReader.readPacket(input)) {
                    streamReader.state = 3;
                    return -1;
                }
                streamReader.lengthOfReadPacket = 0L;
                // A negative granule count skips writing, but it is still added to currentGranule
                // below.
                long granules = streamReader.preparePayload(packet);
                if (granules >= 0L) {
                    long currentGranule = streamReader.currentGranule;
                    // Packets before the seek target are dropped; once the sum reaches it (20000 +
                    // 4000 against a target of 22050) the sample is written and the target becomes
                    // -1, which every later non-negative sum passes.
                    if (currentGranule + granules >= streamReader.targetGranule) {
                        // The timestamp uses the granule at the packet's start: at 48000 Hz,
                        // granule 96000 gives 2,000,000 microseconds.
                        long timeUs = currentGranule * 1000000L / streamReader.sampleRate;
                        streamReader.trackSink.writeSampleData(packet, packet.limit, 0);
                        streamReader.trackSink.writeSampleMetadata(timeUs, 1, packet.limit, 0, null);
                        streamReader.targetGranule = -1L;
                    }
                }
                streamReader.currentGranule += granules;
                return 0;
            }
            // The int cast limits this skip to payload offsets that fit in an int.
            input.skipFully((int) streamReader.payloadStartPosition);
            streamReader.state = 2;
            return 0;
        }
        // Each header packet moves payloadStartPosition past itself, so the payload begins after
        // the last header.
        while (packetReader.readPacket(input)) {
            long position = input.getPosition();
            long payloadStart = streamReader.payloadStartPosition;
            streamReader.lengthOfReadPacket = position - payloadStart;
            if (streamReader.readHeaders(packet, payloadStart, streamReader.setupData)) {
                streamReader.payloadStartPosition = input.getPosition();
                continue;
            }
            androidx.media3.common.b format = (androidx.media3.common.b) streamReader.setupData.format;
            streamReader.sampleRate = format.E;
            if (!streamReader.formatSet) {
                streamReader.trackSink.setFormat(format);
                streamReader.formatSet = true;
            }
            // A seeker from the setup data wins, an input of unknown length (-1) gets one that
            // cannot seek, and otherwise one is built from the payload start, total length, and
            // the current page's size and granule.
            SetupSeeker setupSeeker = (SetupSeeker) streamReader.setupData.seeker;
            if (setupSeeker != null) {
                streamReader.seeker = setupSeeker;
            } else if (input.getLength() == -1L) {
                streamReader.seeker = new UnseekableSeeker();
            } else {
                PageHeader header = packetReader.pageHeader;
                boolean lastPage = (header.type & 4) != 0;
                streamReader.seeker = new DefaultSeeker(streamReader, streamReader.payloadStartPosition, input.getLength(), header.headerSize + header.bodySize, header.granulePosition, lastPage);
            }
            // Going straight to state 2 lets the packet already in the buffer be written first.
            streamReader.state = 2;
            byte[] data = packet.data;
            // The buffer grows to at least 65025 bytes and keeps its first limit bytes; a buffer
            // of exactly that length is left alone.
            if (data.length == 65025) {
                return 0;
            }
            packet.replaceData(Arrays.copyOf(data, Math.max(65025, packet.limit)), packet.limit);
            return 0;
        }
        // Input ended before any payload packet arrived.
        streamReader.state = 3;
        return -1;
    }

    @Override
    public final boolean sniff(InputSource input) {
        // A ParserException from detection counts as no match.
        try {
            return detectBitstreamType(input);
        } catch (ParserException e) {
        }
        return false;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        StreamReader streamReader = reader;
        if (streamReader != null) {
            PacketReader packetReader = streamReader.packetReader;
            // Clearing the page header and packet buffer makes the next read start from a fresh
            // page.
            PageHeader header = packetReader.pageHeader;
            header.type = 0;
            header.granulePosition = 0L;
            header.sequenceNumber = 0;
            header.headerSize = 0;
            header.bodySize = 0;
            packetReader.packetBuffer.reset(0);
            packetReader.currentSegmentIndex = -1;
            packetReader.populated = false;
            // Seeking to byte 0 restarts the reader; the flag is true only while no seek map has
            // been published.
            if (position == 0L) {
                streamReader.reset(!streamReader.seekMapSet);
                return;
            }
            if (streamReader.state != 0) {
                // The time becomes a granule: at 44100 Hz, 500,000 microseconds gives 22050, and
                // state 2 then lets the seeker move there.
                long targetGranule = streamReader.targetGranule = streamReader.sampleRate * timeUs / 1000000L;
                StreamSeeker seeker = streamReader.seeker;
                int platformVersion = Platform.VERSION;
                seeker.startSeek(targetGranule);
                streamReader.state = 2;
            }
        }
    }

    /**
     * Reads only the first page header and at most 8 body bytes; the page type must have bit value
     * 2 set. FLAC, Vorbis and Opus are tried in that order from byte 0, and the first match is
     * stored in reader.
     */
    public final boolean detectBitstreamType(InputSource input) throws ParserException {
        PageHeader header = new PageHeader();
        if (header.populate(input, true) && (header.type & 2) == 2) {
            // A body under 8 bytes is read whole; a 6-byte body still covers the 5-byte FLAC
            // check.
            int length = Math.min(header.bodySize, 8);
            ParsableBytes scratch = new ParsableBytes(length);
            input.peekFully(scratch.data, 0, length);
            scratch.setPosition(0);
            // 0x7F followed by the ASCII bytes "FLAC" (0x464C4143).
            if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 127 && scratch.readUnsignedInt() == 1179402563L) {
                reader = new FlacStreamReader();
                return true;
            }
            scratch.setPosition(0);
            boolean isVorbis = false;
            try {
                // A Vorbis check that throws counts as false, so Opus is still tried.
                isVorbis = VorbisHeaders.verifyHeader(1, scratch, true);
            } catch (ParserException e) {
            }
            if (isVorbis) {
                reader = new VorbisStreamReader();
            } else {
                scratch.setPosition(0);
                if (!OpusStreamReader.startsWith(scratch, OpusStreamReader.SIGNATURE)) {
                    return false;
                }
                reader = new OpusStreamReader();
            }
            return true;
        }
        return false;
    }
}
