package unnamed;

public final class SuspendingContinuation extends kotlin.coroutines.a {

    /**
     * One shared instance across all continuations. resumed starts false.
     */
    public static final ServiceConfig UNINITIALIZED = new ServiceConfig();
    public boolean resumed;

    public SuspendingContinuation(kotlin.coroutines.f key) {
        super(key);
    }

}
