/*
 * Stores session data as JSON text. Reading parses the stream's bytes into SessionData, writing
 * encodes SessionData as UTF-8 JSON, and the default value is a session built by the factory.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import androidx.datastore.core.CorruptionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.text.Charsets;

import kotlinx.serialization.KSerializer;

public final class SessionSerializer implements StoreSerializer {
    public final SessionFactory defaultSessionFactory;

    public SessionSerializer(SessionFactory defaultSessionFactory) {
        defaultSessionFactory.getClass();
        this.defaultSessionFactory = defaultSessionFactory;
    }

    @Override
    public final Object getDefaultValue() {
        // The factory is called with null, and the other two fields start as null.
        return new SessionData(this.defaultSessionFactory.create(null), null, null);
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException {
        try {
            byte[] bytes = StreamsKt.readBytes(inputStream);
            return (SessionData) JsonParser.DEFAULT.decodeFromString(kotlin.text.c.k(bytes), (KSerializer) SessionData.Companion.serializer());
        } catch (Exception e) {
            throw new CorruptionException("Cannot parse session data", e);
        }
    }

    @Override
    public final Object writeTo(Object value, OutputStream outputStream, Continuation continuation) throws IOException {
        SessionData session = (SessionData) value;
        String json = JsonParser.DEFAULT.encodeToString((KSerializer) SessionData.Companion.serializer(), session);
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        bytes.getClass();
        // The whole encoded text is written at once, and the stream is left open.
        outputStream.write(bytes);
        return Unit.INSTANCE;
    }
}
