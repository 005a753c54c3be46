/*
 * Abstracts how an ObjectInputStream is opened over a possibly null stream, and implementations
 * may throw I/O or class-loading failures.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ObjectInputStreamProvider {
    @NotNull
    ObjectInputStream provideObjectInputStream(@Nullable InputStream inputStream) throws IOException, ClassNotFoundException;
}
