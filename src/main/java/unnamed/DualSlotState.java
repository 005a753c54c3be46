/*
 * Manages two media renderers, slot1 and slot2, that share one track index, activeSlot, and a
 * state code that locks one slot or the other. Renderer state runs 0 (disabled), 1 (enabled, not
 * started) and 2 (started). stop raises a renderer from 1 to 2, stopIfStarted lowers it back to 1,
 * and disable takes it to 0. update compares a renderer's stream with the period's stream and the
 * track selection, then swaps the stream, waits, or disables and resets it. slot1 is read without
 * null checks, so it must be set; slot2 may be null.
 */
package unnamed;

import androidx.media3.common.Format;

public final class DualSlotState {
    /**
     * These flags are set outside this class; reset runs a slot's onReset only while its flag is
     * true and then clears it.
     */
    public boolean slot1Enabled;
    public boolean slot2Enabled;
    /**
     * Index into PeriodHolder.sampleStreams and into the track selector's selections and enabled
     * flags.
     */
    public int activeSlot;
    /**
     * State 2 or 4 locks the primary slot and 3 the secondary; isInTransition is true for all
     * three, and 0, 2 and 4 make slot1 the current renderer.
     */
    public int state;
    public Object slot1;
    public Object slot2;

    public static void stopIfStarted(MediaRenderer renderer) {
        int rendererState = renderer.state;
        if (rendererState == 2) {
            Checks.checkState(rendererState == 2);
            renderer.state = 1;
            renderer.onStop();
        }
    }

    public static boolean isEnabled(MediaRenderer renderer) {
        return renderer.state != 0;
    }

    /**
     * For a SubtitleRenderer the given position is also kept as its final stream end.
     */
    public static void markStreamFinal(MediaRenderer renderer, long positionUs) {
        renderer.streamFinal = true;
        if (renderer instanceof SubtitleRenderer) {
            SubtitleRenderer subtitleRenderer = (SubtitleRenderer) renderer;
            Checks.checkState(subtitleRenderer.streamFinal);
            subtitleRenderer.finalStreamEndPositionUs = positionUs;
        }
    }

    /**
     * The renderer must sit in one of the two slots or checkState fails; a renderer that is
     * already disabled is left untouched.
     */
    public void disable(MediaRenderer renderer, MediaClockHolder clock) {
        MediaRenderer primary = (MediaRenderer) this.slot1;
        Checks.checkState(primary == renderer || (MediaRenderer) this.slot2 == renderer);
        if (!isEnabled(renderer)) {
            return;
        }
        // If the renderer drove the media clock, the clock falls back to its standalone source
        // before the renderer is disabled.
        if (renderer == (MediaRenderer) clock.rendererClockSource) {
            clock.rendererClock = null;
            clock.rendererClockSource = null;
            clock.isUsingStandaloneClock = true;
        }
        // Stopping comes first because the check below needs state 1; clearing the stream, formats
        // and final flag lets a later enable start fresh.
        stopIfStarted(renderer);
        Checks.checkState(renderer.state == 1);
        renderer.formatHolder.clear();
        renderer.state = 0;
        renderer.stream = null;
        renderer.streamFormats = null;
        renderer.streamFinal = false;
        renderer.onDisable();
    }

    public int enabledCount() {
        int count = isEnabled((MediaRenderer) this.slot1) ? 1 : 0;
        MediaRenderer secondary = (MediaRenderer) this.slot2;
        return count + (secondary != null && isEnabled(secondary) ? 1 : 0);
    }

    /**
     * Returns the slot whose renderer reads the period's stream at activeSlot, matched by
     * identity; null when the holder is null, that stream is null, or neither renderer matches.
     */
    public MediaRenderer rendererFor(PeriodHolder holder) {
        if (holder != null) {
            SampleSource stream = holder.sampleStreams[this.activeSlot];
            if (stream != null) {
                MediaRenderer primary = (MediaRenderer) this.slot1;
                if (primary.stream == stream) {
                    return primary;
                }
                MediaRenderer secondary = (MediaRenderer) this.slot2;
                if (secondary != null && secondary.stream == stream) {
                    return secondary;
                }
            }
        }
        return null;
    }

    /**
     * True when the renderer is absent or has no stream. If it reads this period's stream, also
     * true once it has read to the end, or when a transition leads into a prepared next period and
     * it is a subtitle or frame renderer or has read up to the next start (5000000 against 4000000
     * passes). Otherwise true only if the next period's stream at this index is its own.
     */
    public boolean canUseSlot(PeriodHolder holder, MediaRenderer renderer) {
        int i = this.activeSlot;
        if (renderer == null) {
            return true;
        }
        SampleSource slot = holder.sampleStreams[i];
        SampleSource ownStream = renderer.stream;
        if (ownStream == null) {
            return true;
        }
        if (ownStream == slot) {
            if (slot == null || renderer.hasReadStreamToEnd()) {
                return true;
            }
            PeriodHolder nextHolder = holder.next;
            if (holder.info.isFollowedByTransition && nextHolder != null && nextHolder.prepared
                    && (renderer instanceof SubtitleRenderer || renderer instanceof FrameRenderer
                            || renderer.readingPositionUs >= nextHolder.getStartPositionUs())) {
                return true;
            }
        }
        PeriodHolder nextHolder2 = holder.next;
        return nextHolder2 != null && nextHolder2.sampleStreams[i] == renderer.stream;
    }

    public boolean isInTransition() {
        int currentState = this.state;
        return currentState == 2 || currentState == 4 || currentState == 3;
    }

    public boolean isCurrentEnabled() {
        int currentState = this.state;
        if (currentState != 0 && currentState != 2 && currentState != 4) {
            MediaRenderer secondary = (MediaRenderer) this.slot2;
            return secondary.state != 0;
        }
        return isEnabled((MediaRenderer) this.slot1);
    }

    /**
     * With state 2 or 4 only the index equal to activeSlot is busy; with state 3 every other index
     * is; with any other state none is.
     */
    public boolean isBusy(int index) {
        int slot = this.activeSlot;
        int currentState = this.state;
        return ((currentState == 2 || currentState == 4) && index == slot) || (currentState == 3 && index != slot);
    }

    public void reset(boolean primary) {
        if (primary) {
            if (this.slot1Enabled) {
                MediaRenderer renderer = (MediaRenderer) this.slot1;
                Checks.checkState(renderer.state == 0);
                renderer.formatHolder.clear();
                renderer.onReset();
                this.slot1Enabled = false;
            }
        } else if (this.slot2Enabled) {
            MediaRenderer renderer = (MediaRenderer) this.slot2;
            Checks.checkState(renderer.state == 0);
            renderer.formatHolder.clear();
            renderer.onReset();
            this.slot2Enabled = false;
        }
    }

    /**
     * Returns 1 when nothing needs doing or the renderer was handled, 3 after a stream swap, and 0
     * while a final stream has not yet ended. A null or disabled renderer, or one in a slot locked
     * by state, gets 1 at once.
     */
    public int update(MediaRenderer renderer, PeriodHolder holder, TrackSelectorResult result, MediaClockHolder clock) {
        MediaRenderer primary = (MediaRenderer) this.slot1;
        int index = this.activeSlot;
        if (renderer != null && renderer.state != 0) {
            if (renderer == primary) {
                int currentState = this.state;
                if (currentState == 2 || currentState == 4) {
                    return 1;
                }
            }
            if (renderer == (MediaRenderer) this.slot2 && this.state == 3) {
                return 1;
            }
            boolean streamChanged = renderer.stream != holder.sampleStreams[index];
            boolean enabled = result.isRendererEnabled(index);
            // Work is needed only if the track was deselected or the period now supplies a
            // different stream.
            if (!enabled || streamChanged) {
                if (!renderer.streamFinal) {
                    TrackSelectionEntry selection = ((TrackSelectionEntry[]) result.selections)[index];
                    // A null selection gives an empty format array; a selection of 2 formats
                    // copies both, at index 0 and 1.
                    int length = selection != null ? selection.length() : 0;
                    Format[] formats = new Format[length];
                    for (int i = 0; i < length; i++) {
                        formats[i] = selection.getFormat(i);
                    }
                    SampleSource newStream = holder.sampleStreams[index];
                    renderer.replaceStream(formats, newStream, holder.getStartPositionUs(), holder.rendererOffsetUs, holder.info.id);
                    return 3;
                }
                // A final stream is not swapped, so 0 is returned until the renderer reports that
                // it has ended.
                if (!renderer.isEnded()) {
                    return 0;
                }
                disable(renderer, clock);
                // The slot is reset only if its track was deselected or a transition is under way;
                // otherwise the renderer stays disabled without a reset.
                if (!enabled || isInTransition()) {
                    reset(renderer == primary);
                    return 1;
                }
            }
        }
        return 1;
    }

    public void resetDisabled() {
        if (!isEnabled((MediaRenderer) this.slot1)) {
            reset(true);
        }
        MediaRenderer secondary = (MediaRenderer) this.slot2;
        if (secondary != null) {
            if (secondary.state != 0) {
                return;
            }
            reset(false);
        }
    }

    /**
     * Starts at most one renderer per call: the primary goes from 1 to 2 unless state is 4, and
     * then the call returns; otherwise the secondary goes from 1 to 2 unless state is 3.
     */
    public void stop() {
        MediaRenderer primary = (MediaRenderer) this.slot1;
        int primaryState = primary.state;
        if (primaryState == 1 && this.state != 4) {
            Checks.checkState(primaryState == 1);
            primary.state = 2;
            primary.onStart();
            return;
        }
        MediaRenderer secondary = (MediaRenderer) this.slot2;
        if (secondary != null) {
            int secondaryState = secondary.state;
            if (secondaryState == 1 && this.state != 3) {
                Checks.checkState(secondaryState == 1);
                secondary.state = 2;
                secondary.onStart();
            }
        }
    }
}
