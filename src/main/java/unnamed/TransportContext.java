/*
 * Immutable context of backend name, optional payload bytes and priority, compared by content. Its
 * builder starts at priority DEFAULT, and withPriority copies the context with only the priority
 * replaced.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

import com.google.android.datatransport.Priority;

public final class TransportContext {

    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    /**
     * Builds a new context that keeps backendName and payload and takes the given priority; a null
     * priority goes to ResourceLookupError.fail instead, and null is returned only if that call
     * returns normally.
     */
    public final TransportContext withPriority(Priority priority) {
        TransportContextBuilder builder = builder();
        builder.setBackendName(this.backendName);
        if (priority != null) {
            builder.priority = priority;
            builder.payload = this.payload;
            return builder.build();
        }
        ResourceLookupError.fail("Null priority");
        return null;
    }

    public final String backendName;
    public final byte[] payload;
    public final Priority priority;

    public TransportContext(String backendName, byte[] payload, Priority priority) {
        this.backendName = backendName;
        this.payload = payload;
        this.priority = priority;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) obj;
            // Arrays.equals lets equal bytes in different arrays match; a null backendName or
            // priority throws NullPointerException here.
            if (this.backendName.equals(transportContext.backendName) && Arrays.equals(this.payload, transportContext.payload) && this.priority.equals(transportContext.priority)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.backendName.hashCode();
        int hashCode2 = Arrays.hashCode(this.payload);
        // Each field's hash is XORed into a running value that is multiplied by 1000003 between
        // fields; Arrays.hashCode gives a null payload the hash 0.
        return this.priority.hashCode() ^ ((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003);
    }

    public final String toString() {
        Object obj;
        byte[] bytes = this.payload;
        // A null payload prints as empty text; otherwise flag 2, Base64.NO_WRAP, keeps the
        // encoding on one line.
        if (bytes == null) {
            obj = "";
        } else {
            obj = Base64.encodeToString(bytes, 2);
        }
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(this.backendName);
        sb.append(", ");
        sb.append(this.priority);
        sb.append(", ");
        String result = StringJoins.finishWith((String) obj, ")", sb);
        result.getClass();
        return result;
    }
}
