/*
 * Shows a full-screen dialog fragment whose content is drawn by Jetpack Compose and whose view
 * model comes from a property delegate built once per instance. The static block creates the
 * viewModel property reference that the constructor hands to provideDelegate, and class
 * initialization supplies it before any instance exists. onCreateView makes an existing dialog
 * cancel on an outside touch. It then returns a ComposeView using
 * CompositionStrategies.onLifecycleDestroyed, with a composable block bound to this fragment as
 * its content.
 */
package unnamed;

import kotlin.Lazy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class YooKassaDialogFragment extends BaseDialogFragment {
    /**
     * Element 0 is the viewModel property reference that each constructor resolves its delegate
     * against.
     */
    public static final DelegatedProperty[] delegatedProperties;

    static {
        DelegatedProperty viewModelProperty = PropertyReferences.mutableProperty(
                YooKassaDialogFragment.class, "viewModel",
                "getViewModel()Lzahleb/me/features/yookassa/presentation/YooKassaViewModel;", 0
        );
        delegatedProperties = new DelegatedProperty[]{viewModelProperty};
    }

    @NotNull
    public static final YooKassaDialogCompanion Companion = new YooKassaDialogCompanion();

    public final StoryKey arguments;
    public final boolean isFullScreen;
    public final Lazy viewModelDelegate;

    public YooKassaDialogFragment(StoryKey storyKey) {
        this.arguments = storyKey;
        // Binds the view model through type tokens for this fragment class and for the view model
        // class plus a factory provider given this fragment, then resolves the delegate against
        // element 0 of delegatedProperties.
        this.viewModelDelegate = KodeinAccessors.bindViewModel(
                this,
                new TypedToken(
                        Objects.requireNonNull(TypeTokens.of(new DialogTypeToken(0).type)),
                        YooKassaDialogFragment.class
                ),
                new TypedToken(
                        Objects.requireNonNull(TypeTokens.of(new ViewModelTypeToken(0).type)),
                        YooKassaViewModel.class
                ),
                (Object)null,
                new ViewModelFactoryProvider(this, 12)
        ).provideDelegate(this, delegatedProperties[0]);
        // isFullScreen is true for every instance, and isWrapContent below returns false.
        this.isFullScreen = true;
    }

    /** What the dialog is opened with (the search's StoryKey is another class); its callers read none of it. */
    public static final class StoryKey {
    }

    @Override
    public final boolean isWrapContent() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return this.isFullScreen;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog may return null, so the outside-touch setting is applied only when a dialog
        // exists at this point.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        ComposeView composeView = new ComposeView(Objects.requireNonNull(this.requireContext()), null, 6);
        composeView.setViewCompositionStrategy(CompositionStrategies.onLifecycleDestroyed);

        Composer2ImplementationER yooKassaDialogComposable = new Composer2ImplementationER(this, 6);
        // The content is a ComposableBlock wrapping a Composer2ImplementationER bound to this
        // fragment; the ComposeView is returned without being attached to container.
        ComposeViewContent.set(composeView, new ComposableBlock(-214533840, yooKassaDialogComposable, true));

        return composeView;
    }

}
