/*
 * Tracks the one or two PlaybackRenderer objects that serve readIndex and moves them through the
 * renderer's state integer. advance takes state 1 to 2 with onStarted, prepareForRead takes 2 back
 * to 1 with onStopped, and releaseStream takes a renderer to 0 with onDisabled, after which
 * disableStream may reset it. readState is compared with 2, 3 and 4 to decide which renderer a
 * call leaves alone. readSample reports through 0, 1 and 3 whether it is waiting, has nothing to
 * do, or has swapped in a new stream.
 */
package unnamed;

import java.util.Objects;

import androidx.media3.common.Format;

/** Holds a primary and an optional secondary renderer for one renderer index. */
public final class SampleQueueState {

    /**
     * disableStream resets a renderer only while its flag is true and then clears it, so each set
     * flag leads to at most one onReset.
     */
    public boolean pendingPrimaryRelease;
    public boolean pendingSecondaryRelease;

    public PlaybackRenderer primaryStream;
    public PlaybackRenderer secondaryStream;

    public int readIndex;
    /**
     * 2 and 4 make isReadingFrom match readIndex and 3 makes it match every other index; 4 also
     * keeps advance from starting the primary, and 3 the secondary.
     */
    public int readState;

    /**
     * Only a renderer in state 2 changes: it drops to 1 before onStopped runs. Any other state is
     * left as is, so a second call does nothing.
     */
    public static void prepareForRead(PlaybackRenderer renderer) {
        int i = renderer.state;
        if (i == 2) {
            StateChecks.check(i == 2);
            renderer.state = 1;
            renderer.onStopped();
        }
    }

    /**
     * True for state 1 as well as 2, that is for any state other than 0.
     */
    public static boolean hasStarted(PlaybackRenderer renderer) {
        return renderer.state != 0;
    }

    /**
     * Marks the renderer's current stream as final; j is recorded as finalStreamEndPositionUs only
     * when the renderer is a SeekableRenderer.
     */
    public static void setStreamOffset(PlaybackRenderer renderer, long j) {
        renderer.streamIsFinal = true;
        if (renderer instanceof SeekableRenderer) {
            SeekableRenderer seekableRenderer = (SeekableRenderer) renderer;
            StateChecks.check(seekableRenderer.streamIsFinal);
            seekableRenderer.finalStreamEndPositionUs = j;
        }
    }

    /**
     * Requires stream to be one of the two held renderers; one already in state 0 is left
     * untouched, so releasing twice is harmless.
     */
    public void releaseStream(PlaybackRenderer stream, ReadOutput readOutput) {
        StateChecks.check(this.primaryStream == stream || this.secondaryStream == stream);
        if (hasStarted(stream)) {
            // If this renderer supplies readOutput's clock, that clock is dropped and the
            // standalone clock used, so readOutput keeps no clock from a renderer about to be
            // disabled.
            if (stream == readOutput.rendererClockSource) {
                readOutput.rendererClock = null;
                readOutput.rendererClockSource = null;
                readOutput.isUsingStandaloneClock = true;
            }
            // Stopping first guarantees state 1, which the next check requires; onDisabled runs
            // only after the state is 0 and the stream fields are cleared.
            prepareForRead(stream);
            StateChecks.check(stream.state == 1);
            stream.formatHolder.clear();
            stream.state = 0;
            stream.stream = null;
            stream.streamFormats = null;
            stream.streamIsFinal = false;
            stream.onDisabled();
        }
    }

    /**
     * Counts renderers not in state 0: a primary in state 2 with no secondary gives 1, and both
     * renderers in state 1 give 2.
     */
    public int getReadingCount() {
        int i = hasStarted(this.primaryStream) ? 1 : 0;
        PlaybackRenderer renderer = this.secondaryStream;
        return i + ((renderer == null || !hasStarted(renderer)) ? 0 : 1);
    }

    /**
     * Checks the primary first; null when there is no period, no stream at readIndex, or neither
     * renderer holds that stream.
     */
    public PlaybackRenderer getCurrentSample(PeriodQueue playingPeriodHolder) {
        if (playingPeriodHolder == null) {
            return null;
        }
        int i = this.readIndex;
        PeriodSampleStream sampleStream = playingPeriodHolder.sampleStreams[i];
        if (sampleStream == null) {
            return null;
        }
        PlaybackRenderer renderer = this.primaryStream;
        if (renderer.stream == sampleStream) {
            return renderer;
        }
        PlaybackRenderer renderer2 = this.secondaryStream;
        if (renderer2 != null && renderer2.stream == sampleStream) {
            return renderer2;
        }
        return null;
    }

    /**
     * True for a null renderer or one with no stream. A renderer on the current period's stream is
     * also true once it has read to the end, or when a prepared next period follows by transition
     * and the renderer is a SeekableRenderer, a PassthroughRenderer, or has read up to that
     * period's start. Otherwise the answer is whether the next period holds the renderer's stream
     * at readIndex, and false if there is no next period.
     */
    public boolean shouldReadFrom(PeriodQueue playingPeriodHolder, PlaybackRenderer stream) {
        int index = this.readIndex;
        if (stream != null) {
            PeriodSampleStream streamInPeriod = playingPeriodHolder.sampleStreams[index];
            PeriodSampleStream sampleStreamList = stream.stream;

            if (sampleStreamList != null) {
                if (sampleStreamList == streamInPeriod) {
                    if (streamInPeriod == null || stream.hasReadStreamToEnd()) {
                        return true;
                    }
                    PeriodQueue next = playingPeriodHolder.next;
                    if (playingPeriodHolder.info.isFollowedByTransition
                            && next != null
                            && next.prepared
                            && (stream instanceof SeekableRenderer
                            || stream instanceof PassthroughRenderer
                            || stream.readingPositionUs >= next.getStartPositionRendererTime())) {
                        return true;
                    }
                }
                PeriodQueue next = playingPeriodHolder.next;
                if (next == null || next.sampleStreams[index] != stream.stream) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isInReadMode() {
        int i = this.readState;
        return i == 2 || i == 4 || i == 3;
    }

    /**
     * For readState 0, 2 or 4 this asks whether the primary is out of state 0, for any other value
     * whether the secondary is, which then requires a non-null secondaryStream.
     */
    public boolean hasNextStream() {
        int i = this.readState;
        return i == 0 || i == 2 || i == 4 ? hasStarted(this.primaryStream)
                : this.secondaryStream.state != 0;
    }

    public boolean isReadingFrom(int index) {
        return ((this.readState == 2 || this.readState == 4) && index == this.readIndex)
        || (this.readState == 3 && index != this.readIndex);
    }

    /**
     * Acts only when the chosen renderer's pending flag is set, and then requires that renderer to
     * be in state 0, so releaseStream must already have brought it there.
     */
    public void disableStream(boolean isPrimary) {
        boolean performRelease;
        if (isPrimary) {
            performRelease = this.pendingPrimaryRelease;
        } else {
            performRelease = this.pendingSecondaryRelease;
        }

        if (performRelease) {
            StateChecks.check((isPrimary ? this.primaryStream : this.secondaryStream).state == 0);
            (isPrimary ? this.primaryStream : this.secondaryStream).formatHolder.clear();
            (isPrimary ? this.primaryStream : this.secondaryStream).onReset();
            if (isPrimary) {
                this.pendingPrimaryRelease = false;
            } else {
                this.pendingSecondaryRelease = false;
            }
        }
    }

    /**
     * Returns 1 for a null or state-0 renderer, for one that readState excludes, and for one still
     * enabled and on the period's stream. Otherwise it returns 3 after giving a non-final renderer
     * the new stream, 0 while a final one has not ended, and 1 once an ended one is released.
     */
    public int readSample(PlaybackRenderer readingRenderer, PeriodQueue playingPeriodHolder, AudioRequest trackSelection, ReadOutput readOutput) {
        int currentIndex = this.readIndex;
        if (readingRenderer == null || readingRenderer.state == 0) {
            return 1;
        }

        if (readingRenderer == primaryStream
                && (readState == 2
                || readState == 4)) {
            return 1;
        }

        if (readingRenderer == secondaryStream
                && readState == 3) {
            return 1;
        }
        PeriodSampleStream sampleStream = playingPeriodHolder.sampleStreams[currentIndex];

        boolean streamReplaced = readingRenderer.stream != sampleStream;
        boolean isRendererEnabled = trackSelection.isRendererEnabled(currentIndex);
        boolean isRendererInterruptible = isRendererEnabled && !streamReplaced;

        if (!isRendererInterruptible) {
            if (!readingRenderer.streamIsFinal) {
                // A selection missing at this index gives an empty format array; one holding two
                // formats gives a two-element array filled in order.
                SampleSource[] sampleSource = (SampleSource[]) trackSelection.selections;
                SampleSource selectionSource = sampleSource[currentIndex];
                int arraySize;
                if (selectionSource != null) {
                    arraySize = selectionSource.length();
                } else {
                    arraySize = 0;
                }

                Format[] formatArray = new Format[arraySize];
                for (int i=0; i<arraySize; i++) {
                    Format format = selectionSource.getFormat(i);
                    formatArray[i] = format;
                }

                PeriodSampleStream[] stream = playingPeriodHolder.sampleStreams;
                // Throws NullPointerException when the period has no stream at this index.
                PeriodSampleStream targetStream = Objects.requireNonNull(stream[currentIndex]);
                long startPositionUs = playingPeriodHolder.getStartPositionRendererTime();
                final long rendererOffset = playingPeriodHolder.rendererOffset;
                final MediaPeriodId2 mediaPeriodId2 = playingPeriodHolder.info.id;
                readingRenderer.replaceStream(formatArray, targetStream, startPositionUs, rendererOffset, mediaPeriodId2);

                return 3;
            } else if (!readingRenderer.isEnded()) {
                return 0;
            } else {
                // The ended renderer is released; it is also reset when its index is disabled or
                // readState is 2, 3 or 4, yet 1 is returned either way.
                this.releaseStream(readingRenderer, readOutput);
                if (!isRendererEnabled || this.isInReadMode()) {
                    this.disableStream(readingRenderer == this.primaryStream);
                    return 1;
                }
            }
        } else {
            return 1;
        }
        return 1;
    }

    /**
     * Calls disableStream for each renderer in state 0, the secondary only when present; each call
     * still acts only when that renderer's pending flag is set.
     */
    public void maybeReleaseStreams() {
        if (!hasStarted(primaryStream)) {
            disableStream(true);
        }

        if (secondaryStream != null) {
            int secondaryState = secondaryStream.state;
            if (secondaryState != 0) {
                return;
            }
            disableStream(false);
        }
    }

    /**
     * Starts at most one renderer per call: a primary in state 1 is started unless readState is 4,
     * and only when that does not happen is a secondary in state 1 started, unless readState is 3.
     */
    public void advance() {
        int primaryState = primaryStream.state;
        if (primaryState == 1 && readState != 4) {
            StateChecks.check(primaryState == 1);
            primaryStream.state = 2;
            primaryStream.onStarted();
            return;
        }

        if (secondaryStream != null) {
            int secondaryState = secondaryStream.state;
            if (secondaryState == 1 && readState != 3) {
                StateChecks.check(secondaryState == 1);
                secondaryStream.state = 2;
                secondaryStream.onStarted();
            }
        }
    }



}
