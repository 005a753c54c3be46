package unnamed;

import com.google.android.datatransport.Priority;

/**
 * TransportContext's builder (R8 merged it into BiometricManager2, kind 7): the backend name, the payload and the
 * priority; build() requires the name and the priority, as the runtime's builder does.
 */
public final class TransportContextBuilder {
    public String backendName;
    public byte[] payload;
    public Priority priority;

    public final TransportContextBuilder setBackendName(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = name;
        return this;
    }

    public final TransportContext build() {
        String missing = "";
        if (this.backendName == null) {
            missing = " backendName";
        }
        if (this.priority == null) {
            missing = missing.concat(" priority");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TransportContext(this.backendName, this.payload, this.priority);
    }
}
