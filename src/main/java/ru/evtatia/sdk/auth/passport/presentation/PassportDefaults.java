package ru.evtatia.sdk.auth.passport.presentation;

import unnamed.ComposableProvider;

public abstract class PassportDefaults {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final ComposableProvider defaultConfig = new ComposableProvider(1811639612, PassportContentLambda.INSTANCE, false);

    /** The avatar's placeholder: the sign-in SDK's contact icon, as its account avatars show it (ContactAvatarComposable). */
    public static final int avatarPlaceholder = ru.evtatia.sdk.auth.R.drawable.ic_contact_l;
}
