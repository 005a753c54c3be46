// Stands in for androidx.webkit's chromium boundary interface (webkit is not served): only the members that the app's web message listeners call or override.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
