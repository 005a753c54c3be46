package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;

/** The composition's view-model store owner (Compose's LocalViewModelStoreOwner.current), null where none is provided. */
public final class LocalViewModelStore {
    private LocalViewModelStore() {
    }

    public static ViewModelStoreOwner getCurrent(Composer composer) {
        return ScreenComposeCalls.viewModelStoreOwner(composer);
    }
}
