/*
 * Contract that maps a screen configuration to a zero-argument Kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface FunctionProvider {
    Function0 provideFunction(ScreenConfig screenConfig);
}
