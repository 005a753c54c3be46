/*
 * Edit command that marks a range of an EditingBuffer as the composing region, clamping both ends
 * to the text. Two commands are equal when their start and end values match.
 */
package unnamed;

public final class SetComposingRegionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        int start = this.start;
        int end = this.end;
        boolean hasComposition = buffer.compositionStart != -1;
        GapBuffer text = (GapBuffer) buffer.text;
        // Any existing composition is cleared first, so an empty range leaves none.
        if (hasComposition) {
            buffer.compositionStart = -1;
            buffer.compositionEnd = -1;
        }

        int clampedStart = MathUtil.coerceIn(start, 0, text.length());
        int clampedEnd = MathUtil.coerceIn(end, 0, text.length());
        // The ends are put in order before use. Start 5 and end 2 on text of length 4 clamp to 4
        // and 2 and set the composition to 2..4. Start -3 and end 0 both clamp to 0, so no
        // composition is set.
        if (clampedStart != clampedEnd) {
            if (clampedStart < clampedEnd) {
                buffer.setComposition(clampedStart, clampedEnd);
            } else {
                buffer.setComposition(clampedEnd, clampedStart);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        } else {
            SetComposingRegionCommand other = (SetComposingRegionCommand) obj;
            int otherStart = other.start;
            int otherEnd = other.end;

            if (this.start != otherStart) {
                return false;
            } else {
                return this.end == otherEnd;
            }
        }
    }

    @Override
    public final int hashCode() {
        int start = this.start;
        // Start 2 and end 4 hash to 66.
        return start * 31 + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("SetComposingRegionCommand(start=" + start + ", end=" + end + ')');
        String result = builder.toString();
        return result;
    }
}
