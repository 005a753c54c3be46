/*
 * Function0 holding an index and two captured values. Index 0 passes the auth params and stat
 * params to VKID$authorize$6$1$onAuthResult$1.a. Every other index passes the deps and the VKID
 * instance to VKID.e.
 */
package com.vk.id;

import com.vk.id.auth.VKIDAuthParams;
import com.vk.id.internal.di.VKIDDeps;

import kotlin.jvm.functions.Function0;

public final class PairedFunction0 implements Function0 {
    public final int index;
    public final Object first;
    public final Object second;

    public PairedFunction0(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return VKID$authorize$6$1$onAuthResult$1.a((VKIDAuthParams) this.first, (StatParams) this.second);
            default:
                return VKID.e((VKIDDeps) this.first, (VKID) this.second);
        }
    }
}
