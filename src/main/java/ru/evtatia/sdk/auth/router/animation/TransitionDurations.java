/*
 * Exposes four shared PhoneConfirmFactory constants under transition names, each built once with
 * its own integer argument from 10 through 13.
 */
package ru.evtatia.sdk.auth.router.animation;

import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmFactory;

public abstract class TransitionDurations {

    public static final PhoneConfirmFactory fadeIn = new PhoneConfirmFactory(10);

    public static final PhoneConfirmFactory fadeOut = new PhoneConfirmFactory(11);

    public static final PhoneConfirmFactory slideIn = new PhoneConfirmFactory(12);

    public static final PhoneConfirmFactory slideOut = new PhoneConfirmFactory(13);
}
