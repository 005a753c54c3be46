/*
 * Maps each named horizontal placement to the Compose Arrangement.Horizontal it stands for. Each
 * value is read from Arrangement.INSTANCE once, when the enum is first loaded, and kept in the
 * constant.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public enum ArrangementType {
    Center(Arrangement.INSTANCE.getCenter()),
    Start(Arrangement.INSTANCE.getStart()),
    End(Arrangement.INSTANCE.getEnd()),
    SpaceEvenly(Arrangement.INSTANCE.getSpaceEvenly()),
    SpaceBetween(Arrangement.INSTANCE.getSpaceBetween()),
    SpaceAround(Arrangement.INSTANCE.getSpaceAround());

    public final Arrangement.Horizontal arrangement;

    private ArrangementType(Arrangement.Horizontal arrangement) {
        this.arrangement = arrangement;
    }
}
