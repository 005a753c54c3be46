// Plain stand-in for the maticoo ads SDK's internal A, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo;

public class A {
    public void a(E event) {}
}
