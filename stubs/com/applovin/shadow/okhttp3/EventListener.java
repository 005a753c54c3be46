// Plain stand-in for the AppLovin ads SDK's internal EventListener, called from the app's merged lambdas; does nothing.
package com.applovin.shadow.okhttp3;

public class EventListener {
    public interface Factory {
    EventListener create(Call call);
    }
}
