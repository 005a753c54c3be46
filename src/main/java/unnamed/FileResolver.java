/*
 * Contract for resolving a FileRequest to a File and for persisting a request together with
 * biometric prompt info.
 */
package unnamed;

import java.io.File;

public interface FileResolver {
    File getFile(FileRequest request);
    void persist(FileRequest request, BiometricPromptInfo info);
}
