package ru.evtatia.sdk.auth.passport.presentation;

import unnamed.ComposableProvider;

public abstract class PassportDefaults {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final ComposableProvider defaultConfig = new ComposableProvider(1811639612, PassportContentLambda.INSTANCE, false);
}
