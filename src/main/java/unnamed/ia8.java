package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

/** The cancellation handler of Retrofit's await (kinds 0 and 1): a cancelled coroutine cancels the call. */
public final class ia8 implements Function1<Throwable, Unit> {
    private final Call<?> call;
    public final int kind;

    public ia8(Call<?> call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        call.cancel();
        return Unit.INSTANCE;
    }
}
