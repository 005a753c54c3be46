/*
 * Names three transfer actions: download, refresh and retry.
 */
package unnamed;

public enum TransferAction {
    DOWNLOAD,
    REFRESH,
    RETRY,
}
