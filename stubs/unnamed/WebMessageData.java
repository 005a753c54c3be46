// Stands in for androidx.webkit's web message listener support (webkit is not served), under the name ServiceConfigRequest gives it: a received web message: its string or bytes and its ports.
package unnamed;

public final class WebMessageData {
    public final String data;
    public final byte[] arrayBuffer;
    public final PortWrapper[] ports;

    public WebMessageData(String data, PortWrapper[] ports) {
        this.data = data;
        this.arrayBuffer = null;
        this.ports = ports;
    }

    /** Without ports, as SettingsBridge (the other copy of the listener) builds it. */
    public WebMessageData(String data) {
        this(data, new PortWrapper[0]);
    }

    public WebMessageData(byte[] arrayBuffer) {
        this(arrayBuffer, new PortWrapper[0]);
    }

    public WebMessageData(byte[] arrayBuffer, PortWrapper[] ports) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
        this.ports = ports;
    }
}
