/*
 * Drives a SavedStateRestarter through attach, restore and save. performRestore may run only once,
 * and only before the owner's lifecycle reaches STARTED. It stores the bundle nested under the
 * registry key as the restored state. saveState later writes that restored state back, merged with
 * each registered provider's current output, under the same key.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/**
 * Attaches, restores and saves the state of a {@link SavedStateRestarter}.
 */
public final class SavedStateController {
    public final SavedStateRestarter owner;
    public final SavedStateRecorder recorder;

    public SavedStateController(SavedStateRestarter owner) {
        this.owner = owner;
        this.recorder = new SavedStateRecorder(owner);
    }

    /**
     * @see SavedStateRestarter#attach
     */
    public final void performAttach() {
        this.owner.attach();
    }

    public final void performRestore(Bundle savedState) {
        SavedStateRestarter savedStateRegistry = this.owner;
        androidx.savedstate.SavedStateRegistryOwner lifecycle = savedStateRegistry.owner;
        // Restore attaches first if performAttach has not run, so attach always comes before
        // restore.
        if (!savedStateRegistry.attached) {
            savedStateRegistry.attach();
        }

        // Allowed only while the lifecycle state compares below STARTED, which covers DESTROYED,
        // INITIALIZED and CREATED.
        if (lifecycle.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) < 0) {
            if (!savedStateRegistry.restored) {
                Bundle bundle;
                // A null saved state, or one without the key, leaves savedState null but still
                // marks the registry restored.
                if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                    Bundle rawBundle = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                    // The key can be present with a null value; that case is reported through
                    // SavedStateErrors.keyNotFound, and if that returns, throw null raises a
                    // NullPointerException.
                    if (rawBundle == null) {
                        SavedStateErrors.keyNotFound("androidx.lifecycle.BundlableSavedStateRegistry.key");
                        throw null;
                    }
                    bundle = rawBundle;
                } else {
                    bundle = null;
                }

                savedStateRegistry.savedState = bundle;
                savedStateRegistry.restored = true;
            } else {
                // A second restore is reported through LogHolder.Log2.fail and changes none of the
                // stored state.
                LogHolder.Log2.fail("SavedStateRegistry was already restored.");
            }
        } else {
            // Reports the current lifecycle state together with this message prefix.
            ClassifierUtils.reportState(lifecycle.getLifecycle().getCurrentState(), "performRestore cannot be called when owner is ");
        }

    }


    /**
     * The restored bundle is copied first, so keys of providers that are not registered now still
     * survive; each provider then overwrites its own key. Example: restored {a: X, b: Y} with
     * provider b now saving Z gives {a: X, b: Z}.
     */
    public final void saveState(final Bundle bundle) {

        final SavedStateRestarter owner = this.owner;

        // Declare and initialize accumulator
        Bundle accumulator = UiState.bundleOf(Arrays.copyOf(new Pair[0], 0));

        // Merge restored state if it exists
        Bundle restored = owner.savedState;
        if (restored != null) {
            accumulator.putAll(restored);
        }

        // Synchronized block for thread safety
        synchronized (owner.components) {
            // Reads the providers while holding owner.components' monitor, so code that changes
            // them under that monitor waits until this save finishes.
            Set<Map.Entry<String, androidx.savedstate.SavedStateRegistry.SavedStateProvider>> entries = owner.providers.entrySet();
            for (Map.Entry<String, androidx.savedstate.SavedStateRegistry.SavedStateProvider> entry : entries) {
                String key = entry.getKey();
                // Every provider's saveState is called at save time, so each entry reflects the
                // state at this moment.
                Bundle saved = entry.getValue().saveState();


                accumulator.putBundle(key, saved);
            }
        }

        // Check if bundle is not empty and save to outBundle
        if (!accumulator.isEmpty()) {
            // The key is written only when there was restored state or at least one provider;
            // otherwise bundle gets no key, and a later performRestore stores null.
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", accumulator);
        }
    }

}
