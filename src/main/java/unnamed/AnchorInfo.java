/*
 * Immutable value holding a text direction, a character offset and a selectable id. Two anchors
 * are equal only when all three fields match, and the hash and string form are built from the same
 * three fields.
 */
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class AnchorInfo {
    public final ResolvedTextDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(ResolvedTextDirection direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchor = (AnchorInfo) other;
        if (this.direction != anchor.direction) {
            return false;
        }
        if (this.offset != anchor.offset) {
            return false;
        }
        return this.selectableId == anchor.selectableId;
    }

    public final int hashCode() {
        // The hash mixes offset and direction through HashHelpers.combine, then adds the id's Long
        // hash. Every field compared in equals feeds the hash, so equal anchors always hash
        // equally.
        return Long.hashCode(this.selectableId) + ((HashHelpers.combine(this.offset, this.direction.hashCode() * 31, 31)));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AnchorInfo(direction=");
        sb.append(this.direction);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", selectableId=");
        return ToStringHelpers.appendLongAndClose(sb, this.selectableId, ')');
    }
}
