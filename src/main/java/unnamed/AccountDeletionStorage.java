/*
 * Keeps one JSON file per account under the no-backup files directory, wrapped in an AtomicFile,
 * together with its own lock object.
 */
package unnamed;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;

public final class AccountDeletionStorage {
    public final AtomicFile file;
    public final Object lock;

    public AccountDeletionStorage(Context context, String str) {
        context.getClass();
        str.getClass();
        // The file name is built from the encoded string, as "account-deletion-" + encoded +
        // ".json".
        this.file = new AtomicFile(new File(context.getNoBackupFilesDir(), StringHelpers.concat("account-deletion-", FileNameEncoder.encode(str), ".json")));
        this.lock = new Object();
    }
}
