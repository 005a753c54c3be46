// Stands in for androidx.webkit's web message listener support (webkit is not served), under the name ServiceConfigRequest gives it: the web view features it asks about. No web view provider is here, so none is supported.
package unnamed;

public final class WebViewFeature {
    public static final WebViewFeature ARRAY_BUFFER = new WebViewFeature("WEB_MESSAGE_ARRAY_BUFFER");

    public final String name;

    private WebViewFeature(String name) {
        this.name = name;
    }

    public boolean isSupported() {
        return false;
    }
}
