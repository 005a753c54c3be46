/*
 * A Runnable that passes its WebView and script to one of two static helpers in
 * com.applovin.impl.e8. Mode 0 calls e, and any other value calls d. All fields are final, so an
 * instance runs the same script with the same helper every time it is run.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewScriptRunner implements Runnable {
    public final int mode;
    public final WebView webView;
    public final String script;

    public WebViewScriptRunner(WebView webView, String script, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.script = script;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        String script = this.script;
        WebView webView = this.webView;
        switch (mode) {
            case 0:
                com.applovin.impl.e8.e(webView, script);
                return;
            default:
                com.applovin.impl.e8.d(webView, script);
                return;
        }
    }
}
