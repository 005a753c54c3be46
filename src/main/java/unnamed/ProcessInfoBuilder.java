/*
 * Collects process details and builds a ProcessInfo only when every field is present; otherwise it
 * logs the missing fields and returns null.
 */
package unnamed;

public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    // bit 1: pid, bit 2: importance, bit 4: defaultProcess
    public byte setFlags;

    public final ProcessInfo build() {
        // 7 means bits 1, 2 and 4 are all set; processName has no flag and is checked for null
        // instead.
        if (this.setFlags == 7) {
            final String processName = this.processName;
            if (processName != null) {
                return new ProcessInfo(this.pid, this.importance, processName, this.defaultProcess);
            }
        }
        // For example, setFlags 5 with no name logs " processName importance" after the prefix.
        final StringBuilder missing = new StringBuilder();
        if (this.processName == null) {
            missing.append(" processName");
        }
        if ((this.setFlags & 1) == 0) {
            missing.append(" pid");
        }
        if ((this.setFlags & 2) == 0) {
            missing.append(" importance");
        }
        if ((this.setFlags & 4) == 0) {
            missing.append(" defaultProcess");
        }
        LogHolder.logger.log(StringFormatter.formatWithPrefix(missing, "Missing required properties:"));
        return null;
    }
}
