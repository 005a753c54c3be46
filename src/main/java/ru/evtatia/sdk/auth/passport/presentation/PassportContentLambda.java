package ru.evtatia.sdk.auth.passport.presentation;

import androidx.compose.runtime.Composer;

import coil.compose.SubcomposeAsyncImageScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The passport avatar's image content (PassportDefaults.defaultConfig): the loaded picture, or the
 * placeholder, drawn by PassportProfileLambda for the image scope it is given.
 */
public final class PassportContentLambda implements Function3 {
    public static final PassportContentLambda INSTANCE = new PassportContentLambda();

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int flags = ((Number) changed).intValue();
        if ((flags & 14) == 0) {
            flags |= composer2.changed(scope) ? 4 : 2;
        }
        if ((flags & 91) == 18 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            PassportProfileLambdaKt.PassportProfileLambda((SubcomposeAsyncImageScope) scope, composer2, flags & 14);
        }
        return Unit.INSTANCE;
    }
}
