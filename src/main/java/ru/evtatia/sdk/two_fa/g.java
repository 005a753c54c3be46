package ru.evtatia.sdk.two_fa;

import ru.evtatia.sdk.two_fa.domain.SessionType;

/**
 * The compiler's switch table for the two-factor steps over SessionType (StateMapper kind 23): SMS is 1, EMAIL 2,
 * PHONE_CALL 3; any other type 0 (not supported).
 */
public final class g {
    public static final int[] $SwitchMap$ru$evtatia$sdk$two_fa$domain$SessionType = new int[SessionType.values().length];

    static {
        $SwitchMap$ru$evtatia$sdk$two_fa$domain$SessionType[SessionType.SMS.ordinal()] = 1;
        $SwitchMap$ru$evtatia$sdk$two_fa$domain$SessionType[SessionType.EMAIL.ordinal()] = 2;
        $SwitchMap$ru$evtatia$sdk$two_fa$domain$SessionType[SessionType.PHONE_CALL.ordinal()] = 3;
    }
}
