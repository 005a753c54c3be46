/*
 * Opens an Okio-backed file connection for a data store, refusing a second open of the same path
 * while it is listed in a process-wide set of active files. The path is resolved lazily through
 * OkioPathLambda(this, 0). open registers the path under a shared lock and then builds an
 * OkioFileConnection. That connection gets a coordinator from the COORDINATOR producer, given the
 * path and file system, and is also handed OkioPathLambda(this, 1).
 */
package unnamed;

import kotlin.Lazy;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import okio.FileSystem;
import okio.Path;

public final class OkioFileStorage implements DataStoreProvider {
    /**
     * The string form of every path registered by open in this process; it is read and changed
     * only while holding activeFilesLock.
     */
    public static final LinkedHashSet activeFiles = new LinkedHashSet<>();
    public static final StorageLock activeFilesLock = new StorageLock(21);
    public final FileSystem fileSystem;
    public final FileCreator serializer;
    public final Function2 produceFile;
    public final FontRequestHolder pathProvider;
    public final Lazy file;

    public OkioFileStorage(FileSystem fileSystem, FileCreator serializer, FontRequestHolder pathProvider) {
        StorageLambdas coordinatorProducer = StorageLambdas.COORDINATOR;
        this.fileSystem = fileSystem;
        this.serializer = serializer;
        this.produceFile = coordinatorProducer;
        this.pathProvider = pathProvider;
        this.file = LazyFactory.lazy(new OkioPathLambda(this, 0));
    }

    @Override // unnamed.DataStoreProvider
    public final SuspendingFlow open() {
        String rawLockedPath = ((Path) this.file.getValue()).toString();
        synchronized (activeFilesLock) {
            Set files = activeFiles;
            // A duplicate path throws before anything is added, so the earlier registration stays
            // in place.
            if (files.contains(rawLockedPath)) {
                throw new IllegalStateException(("There are multiple DataStores active for the same file: " + rawLockedPath + ". You should either maintain your DataStore as a singleton " + "or confirm that there is no two DataStore's active on the same file (by confirming " + "that the scope is cancelled).").toString());
            }
            files.add(rawLockedPath);
        }
        // The lazy path is read several times here, but each read returns the same cached value.
        return new OkioFileConnection(this.fileSystem, (Path) this.file.getValue(), this.serializer, (ProcessCoordinator) this.produceFile.invoke((Path) this.file.getValue(), this.fileSystem), new OkioPathLambda(this, 1));
    }
}
