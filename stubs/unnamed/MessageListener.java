// Stands in for androidx.webkit's web message listener support (webkit is not served), under the name ServiceConfigRequest gives it: the app's listener of posted web messages.
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public interface MessageListener {
    void onPostMessage(WebView view, WebMessageData message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
