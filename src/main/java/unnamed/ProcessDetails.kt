/*
 * Value holder for a process's pid, importance, name and default flag, with equality, hashing and
 * text built from all four fields.
 */
package unnamed

class ProcessDetails(
    val pid: Int,
    val importance: Int,
    val processName: String,
    val isDefaultProcess: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any other type are unequal.
        if (other !is ProcessDetails) return false
        return other.processName == processName &&
            other.pid == pid &&
            other.importance == importance &&
            other.isDefaultProcess == isDefaultProcess
    }

    override fun hashCode(): Int {
        // The hash uses the same four fields as equals, so equal objects hash alike. It folds them
        // with a multiplier of 31 in the order name, pid, importance, flag.
        var result = processName.hashCode()
        result = 31 * result + pid.hashCode()
        result = 31 * result + importance.hashCode()
        result = 31 * result + isDefaultProcess.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProcessDetails(" +
            "processName=$processName, " +
            "pid=$pid, " +
            "importance=$importance, " +
            "isDefaultProcess=$isDefaultProcess)"
    }
}
