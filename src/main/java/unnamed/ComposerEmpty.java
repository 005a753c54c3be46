// The composer's "nothing remembered yet" sentinel, androidx.compose.runtime.Composer.Companion.getEmpty(), under
// the names the screens use for it (ComposerSentinels, ComposerSentinel and ComposerCompanion are this class under
// other names).
package unnamed;

import androidx.compose.runtime.Composer;

public class ComposerEmpty {
    protected ComposerEmpty() {}

    public static final Object EMPTY = Composer.Companion.getEmpty();
    public static final Object empty = EMPTY;
    public static final Object sentinel = EMPTY;
    public static final Object marker = EMPTY;
    public static final Object VALUE = EMPTY;
    public static final Object instance = EMPTY;
}
