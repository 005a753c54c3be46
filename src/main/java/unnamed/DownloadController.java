/*
 * Declares how to start a download with an optional callback, cancel one download, or cancel every
 * download.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface DownloadController {
  void download(@Nullable DownloadItem downloadUrl, @Nullable DownloadCallback callback);

  void cancel(@Nullable DownloadItem downloadUrl);

  void cancelAll();
}
