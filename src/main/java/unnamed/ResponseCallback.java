/*
 * Reports an ApiCall's failure or response; all arguments may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ResponseCallback {
    void onFailure(@Nullable ApiCall call, @Nullable Throwable throwable);

    void onResponse(@Nullable ApiCall call, @Nullable ApiResponse response);
}
