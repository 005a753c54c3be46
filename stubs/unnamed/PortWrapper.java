// Stands in for androidx.webkit's web message listener support (webkit is not served), under the name ServiceConfigRequest gives it: a message port (kind 10 of the merged port class) over its boundary port.
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class PortWrapper {
    public final int kind;
    public WebMessagePortBoundaryInterface port;

    public PortWrapper(int kind) {
        this.kind = kind;
    }
}
