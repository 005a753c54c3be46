package ru.evtatia.sdk.kassa.payments.api;

import androidx.compose.runtime.Composer;

/** The compiled screens' group step: closes the current replace group, opens one under key and tells whether value changed. */
public final class ComposerUtils {
    private ComposerUtils() {
    }

    public static boolean nextGroupChanged(Composer composer, int key, Object value) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.changed(value);
    }
}
