/*
 * Contract for a bridge between an ad WebView and its host. It covers visibility, consent status,
 * property-change notification, and the error, delegate and WebView observer callbacks.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MraidBridge {
    void notifyPropertiesChange(boolean z);

    void setAdVisibility(boolean z);

    void setConsentStatus(boolean z, @Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4);

    void setErrorHandler(@NotNull MraidErrorHandler errorHandler);

    void setMraidDelegate(@Nullable MraidDelegate mraidDelegate);

    void setWebViewObserver(@Nullable WebViewObserver webViewObserver);
}
