/*
 * Holds a suspended call on an owner of type spay.sdk.d, with a callback slot, and resumes it
 * through d's static a method.
 */
package spay.internal;

import kotlin.jvm.functions.Function1;

import unnamed.Continuation3;

public final class SdkContinuation extends Continuation3 {
    public final spay.sdk.d owner;
    public Function1 callback;
    public Object result;
    public int label;

    public SdkContinuation(spay.sdk.d sdk, Continuation3 continuation) {
        super(continuation);
        owner = sdk;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label, then passes the owner and this object to a.
        label |= Integer.MIN_VALUE;
        return spay.sdk.d.a(owner, null, this);
    }
}
