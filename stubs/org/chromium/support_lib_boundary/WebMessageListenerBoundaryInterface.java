// Stands in for androidx.webkit's chromium boundary interface (webkit is not served): only the members that the app's web message listeners call or override.
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;
import org.json.JSONException;

public interface WebMessageListenerBoundaryInterface extends FeatureFlagHolderBoundaryInterface {
    // Both listeners in the tree declare JSONException on it.
    void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) throws JSONException;
}
