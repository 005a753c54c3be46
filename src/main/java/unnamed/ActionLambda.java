/*
 * Adapts three captured settings-row composables to a two-argument Function2 callback. Each
 * constructor records a kind and the values to pass on. invoke casts its first argument to a
 * Composer, forwards everything to the composable chosen by kind, and returns Unit. The trailing
 * int parameter of every constructor is not stored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ActionLambda implements Function2 {
    /**
     * Holds a String for kinds 0 and 2 and a ReadingMode for kind 1, and invoke casts it by kind.
     * The casts only line up because each constructor sets kind together with first and second.
     */
    public final Object first;
    public final boolean flag;
    public final Function0 callback;
    public final int kind;
    public final Object second;

    public ActionLambda(Modifier modifier2, String str, boolean flag, Function0 function0, int i) {
        this.kind = 0;
        this.second = modifier2;
        this.first = str;
        this.flag = flag;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 or 1 takes the default branch as kind 2. In every branch the
        // getClass call on the Integer argument throws NullPointerException when it is null,
        // before any composable runs.
        switch (this.kind) {
            case 0:
                Modifier modifier2 = (Modifier) this.second;
                String str = (String) this.first;
                Composer composerScope = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ChangedFlags.update(7);
                KodeinAccessors.SettingToggle(modifier2, str, this.flag, this.callback, composerScope, flags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier22 = (Modifier) this.second;
                ReadingMode readingMode = (ReadingMode) this.first;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = ChangedFlags.update(7);
                ReadingSettingsPanels.ReadingModeChoice(modifier22, this.flag, readingMode, this.callback, composer, flags2);
                return Unit.INSTANCE;
            default:
                String str2 = (String) this.first;
                String str3 = (String) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags3 = ChangedFlags.update(49);
                SharedUtils.TitledToggle(str2, str3, this.flag, this.callback, composer2, flags3);
                return Unit.INSTANCE;
        }
    }

    public ActionLambda(Modifier modifier2, boolean flag, ReadingMode readingMode, Function0 function0, int i) {
        this.kind = 1;
        this.second = modifier2;
        this.flag = flag;
        this.first = readingMode;
        this.callback = function0;
    }

    public ActionLambda(String str, String str2, boolean flag, Function0 function0, int i) {
        this.kind = 2;
        this.first = str;
        this.second = str2;
        this.flag = flag;
        this.callback = function0;
    }
}
