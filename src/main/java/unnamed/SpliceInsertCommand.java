/*
 * SCTE-35 splice insert command holding the program splice PTS, its playback position in
 * microseconds and a component list readable only through this object.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Represents a SCTE-35 splice insert command. */
public final class SpliceInsertCommand extends SpliceCommand {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SCTE-35 SpliceInsertCommand { programSplicePts=")
                .append(programSplicePts)
                .append(", programSplicePlaybackPositionUs= ");
        return BuilderUtils.appendAndBuild(programSplicePlaybackPositionUs, " }", sb);
    }

    public final long programSplicePts;

    public final long programSplicePlaybackPositionUs;

    public final List components;


    public SpliceInsertCommand(
            List components, long programSplicePts, long programSplicePlaybackPositionUs) {
        this.programSplicePts = programSplicePts;
        this.programSplicePlaybackPositionUs = programSplicePlaybackPositionUs;
        // The list is wrapped, not copied: it cannot be changed through this field, but later
        // changes to the passed list still show.
        this.components = Collections.unmodifiableList(components);
    }
}
