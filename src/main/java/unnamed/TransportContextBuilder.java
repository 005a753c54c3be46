package unnamed;

import com.google.android.datatransport.Priority;

/**
 * TransportContext's builder (R8 merged it into BiometricManager2, kind 7): the backend name, the payload and the
 * priority.
 */
public final class TransportContextBuilder {
    public String backendName;
    public byte[] payload;
    public Priority priority;

    public final TransportContextBuilder setBackendName(String name) {
        this.backendName = name;
        return this;
    }

    public final TransportContext build() {
        return new TransportContext(this.backendName, this.payload, this.priority);
    }
}
