/*
 * A value type describing one thread in a report: its name, importance and frame list. Equality
 * compares all three fields, the hash mixes them using multiplies by 1000003, and toString prints
 * them inside Thread{...}.
 */
package unnamed;

import java.util.List;

public final class ThreadInfo extends ReportThread {

    public final String name;
    public final int importance;
    public final List frames;

    public ThreadInfo(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof ReportThread)) {
            return false;
        }
        ThreadInfo that = (ThreadInfo)((ReportThread)obj);
        return this.name.equals(that.name) && this.importance == that.importance && this.frames.equals(that.frames);
    }

    @Override
    public int hashCode() {
        // Mixes in the name, then the importance, then the frames, each by XOR and multiply, so it
        // covers the same fields that equals compares.
        return (this.frames.hashCode() ^ (this.importance ^ (this.name.hashCode() ^ 0xF4243) * 1000003) * 1000003);
    }

    @Override
    public String toString() {
        // MiscHelpers.appendListAndSuffix renders the frames and also appends the closing brace.
        return MiscHelpers.appendListAndSuffix(new StringBuilder().append("Thread{name=").append(this.name).append(", importance=").append(this.importance).append(", frames="), this.frames, "}");
    }
}
