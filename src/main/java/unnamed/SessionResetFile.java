/*
 * Points an AtomicFile at invalid-session-reset-<encoded name>.json in the no-backup files
 * directory and reports whether that file exists.
 */
package unnamed;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;

public final class SessionResetFile {
   public final AtomicFile file;
   public final Object lock = new Object();

   public SessionResetFile(Context context, String name) {
      context.getClass();
      // Throws NullPointerException when either the context or the name is null.
      name.getClass();
      this.file = new AtomicFile(new File(context.getNoBackupFilesDir(), StringHelpers.concat("invalid-session-reset-", FileNameEncoder.encode(name), ".json")));
   }

   public final boolean exists2() {
      boolean exists;
      synchronized(this.lock) {
         // A .bak copy next to the base file also counts as existing, because AtomicFile keeps a
         // backup with that suffix.
         exists = this.file.getBaseFile().exists() || (new File(this.file.getBaseFile().getPath() + ".bak")).exists();
      }

      return exists;
   }
}
