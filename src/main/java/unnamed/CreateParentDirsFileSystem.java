package unnamed;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

/**
 * A wrapper for [FileSystem] that creates the parent directories of a path before opening a sink to it.
 */
public final class CreateParentDirsFileSystem extends ForwardingFileSystem {
    public CreateParentDirsFileSystem(FileSystem fileSystem) {
        super(fileSystem);
    }

    /**
     * A root path has no parent, so only the sink is opened. Only sink creates directories; every
     * other operation forwards unchanged.
     */
    @Override
    public final Sink sink(Path path, boolean z) throws IOException {
        Path parent = path.parent();
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(path, z);
    }
}
