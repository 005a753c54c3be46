// Stands in for androidx.webkit's WebView provider factory (webkit is not served), under the name AllowedValues gives it: the
// support-library features that the installed WebView reports. No compatible web view provider is here, so, as webkit's factory
// for an incompatible WebView APK does, it reports none.
package unnamed;

public final class NameRegistry {
    public static final NameRegistry INSTANCE = new NameRegistry();

    private NameRegistry() {
    }

    /** The feature names the WebView supports (webkit's getWebViewFeatures): none. */
    public String[] getNames() {
        return new String[0];
    }
}
