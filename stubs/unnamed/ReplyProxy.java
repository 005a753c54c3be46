// Stands in for androidx.webkit's web message listener support (webkit is not served), under the name ServiceConfigRequest gives it: the page's reply proxy, over its boundary object.
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxy {
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxy(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
