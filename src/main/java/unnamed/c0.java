package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The close handler of kotlinx's awaitClose (kind 24): the channel's close resumes the waiting producer. */
public final class c0 implements Function1<Throwable, Unit> {
    private final iy1 continuation;
    public final int kind;

    public c0(iy1 continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        continuation.resumeWith(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
