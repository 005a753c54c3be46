// Plain stand-in for the Unity Ads SDK's internal ShowOperationState, called from the app's merged lambdas; does nothing.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState target) {}
}
