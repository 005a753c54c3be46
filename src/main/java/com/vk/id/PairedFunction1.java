/*
 * Function1 holding an index and two captured values. Index 0 applies VKID$authorize$6.a to the
 * captured auth params, the VKID, and the builder passed to invoke(). Every other index hands the
 * captured handler and callback to AuthResultHandler.a along with the incoming throwable.
 */
package com.vk.id;

import com.vk.id.auth.VKIDAuthParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PairedFunction1 implements Function1 {
    public final int index;
    public final Object first;
    public final Object second;

    public PairedFunction1(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return VKID$authorize$6.a((VKIDAuthParams) this.first, (VKID) this.second, (VKIDAuthParams.Builder) obj);
            default:
                return AuthResultHandler.a((AuthResultHandler) this.first, (Function0) this.second, (Throwable) obj);
        }
    }
}
