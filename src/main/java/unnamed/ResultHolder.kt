package unnamed

/**
 * Task for a PremiumStatusManager. Both constructors build the same task.
 */
public class ResultHolder() : AbstractTask<PremiumStatusManager>() {
    // The argument is ignored.
    constructor(i: Int) : this()
}
