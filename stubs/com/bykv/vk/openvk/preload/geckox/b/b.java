// Plain stand-in for the Pangle ads SDK's internal b, called from the app's merged lambdas; does nothing.
package com.bykv.vk.openvk.preload.geckox.b;

public class b extends Exception {
    public b(String message, Throwable cause) { super(message, cause); }
}
