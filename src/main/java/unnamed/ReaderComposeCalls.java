// The reader's composables (Compose source, compiled with the Compose plugin) for the files in the compiler's form.
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class ReaderComposeCalls {
    private ReaderComposeCalls() {}

    /** The story's reader (StoryReader), with the caller's composer and change flags. */
    public static void storyReader(String storyKey, Function0 onClose, Composer composer, int changed) {
        StoryReaderKt.StoryReader(storyKey, onClose, composer, changed);
    }
}
