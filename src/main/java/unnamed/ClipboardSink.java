package unnamed;

import kotlin.Unit;

/** Compose's clipboard (newer than the build's 1.7.5): a clip entry is written, or a null one clears it. */
public interface ClipboardSink {
    Unit setClipboardContent(androidx.compose.ui.platform.ClipEntry clip);
}
