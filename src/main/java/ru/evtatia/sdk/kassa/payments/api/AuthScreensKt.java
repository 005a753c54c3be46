// Another name the sign-in screens give the Layout steps (the members are NodeHelpers'); updateNodePolicy is
// setPolicyAndLocals under the name those screens call.
package ru.evtatia.sdk.kassa.payments.api;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;

public final class AuthScreensKt extends NodeHelpers {
    private AuthScreensKt() {}

    @SuppressWarnings("rawtypes")
    public static Function2 updateNodePolicy(Object nodeCompanion, Composer composer, MeasurePolicy measurePolicy,
            Composer localsComposer, CompositionLocalMap localMap) {
        return setPolicyAndLocals(nodeCompanion, composer, measurePolicy, localsComposer, localMap);
    }
}
