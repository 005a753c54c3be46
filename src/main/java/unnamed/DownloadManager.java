/*
 * Defines starting a download with options, cancelling one task, and cancelling all downloads.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface DownloadManager {
    void cancelAll();

    void download(@Nullable DownloadTask downloadTask, @Nullable DownloadOptions downloadOptions);

    void cancel(@Nullable DownloadTask downloadTask);
}
