package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The e-mail button's click in EmailLoginOptionsContent: runs the captured e-mail callback. The row's click state is
 * kept with it as the content hands it over.
 */
public final class EmailClickAction implements Function0<Unit> {
    public final MutableState clickState;
    public final Function0 onEmailClick;

    public EmailClickAction(MutableState clickState, Function0 onEmailClick) {
        this.clickState = clickState;
        this.onEmailClick = onEmailClick;
    }

    @Override
    public Unit invoke() {
        onEmailClick.invoke();
        return Unit.INSTANCE;
    }
}
