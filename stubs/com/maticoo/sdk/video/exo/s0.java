// Plain stand-in for the maticoo ads SDK's internal s0, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo;

public class s0 extends Exception {
    public s0(String message, Throwable cause, boolean flag, int kind) { super(message, cause); }
}
