/*
 * A Compose-hosting Android view that shows the donation products and, while the purchase status
 * is an error, a dialog about that error. The DI container comes lazily from the closest DI found
 * through the view's context. A DonateUseCase and an InAppManager are resolved through lazy Kodein
 * delegates tied to the static property references. Two snapshot states hold the product list and
 * the purchase status. Content reads both states, so Compose recomposes the view when either
 * changes. The constructor must build the holders before the states, because filling donatesState
 * already reads the InAppManager.
 */
package fenbenor.me.features.donates;

import kotlin.reflect.KProperty;

import unnamed.DelegateRefs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.platform.AbstractComposeView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;
import java.util.Objects;

import unnamed.DonationProduct;
import unnamed.InAppManager;
import unnamed.DiExtensions;
import unnamed.TypeTokens;
import unnamed.TypedToken;

import usecase.DonateUseCase;

import donateui.DonateComposables;
import donateui.DonateStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.kodein.di.DI;
import org.kodein.di.DIAware;
import org.kodein.di.DIAwareKt;
import org.kodein.di.DIContext;
import org.kodein.di.DITrigger;
import org.kodein.di.android.ClosestDIKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference;
import kotlin.jvm.internal.Reflection;

public final class DonatesView extends AbstractComposeView implements DIAware {
    /**
     * Lazy DI container; getDi unwraps it, and the other two holders resolve through it on first
     * read.
     */
    public final Lazy kodeinHolder;
    public final Lazy donateUseCaseHolder;
    public final Lazy inAppManagerHolder;
    /**
     * Holds the current DonateStatus; Content shows the error dialog only while it holds a
     * DonateStatusError.
     */
    public final ParcelableSnapshotMutableState purchaseState;
    /**
     * Filled once in the constructor from getInAppManager().getDonationProducts(). Nothing in this class
     * writes it again.
     */
    public final ParcelableSnapshotMutableState donatesState;
    /**
     * Property references given to provideDelegate; index 1 belongs to the use case holder and
     * index 2 to the manager holder.
     */
    public static final KProperty<Object>[] delegates;

    @Override
    public final void Content(Composer composer, int changed) {
        // The restart group brackets this composition so that Compose can rerun Content alone when
        // a state read inside it changes.
        Composer startRestartGroup = composer.startRestartGroup(-1432257906);
        final class DonateClick extends Lambda implements Function1 {
            public DonateClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object product) {
                Intrinsics.checkNotNullParameter((DonationProduct) product, "donate");
                Objects.requireNonNull(DonatesView.this);
                return Unit.INSTANCE;
            }
        }
        // Reading donatesState here subscribes this group to the product list, so a new list value
        // redraws it.
        DonateComposables.genreList((List) this.donatesState.getValue(), new DonateClick(), startRestartGroup, 8);
        // Any status other than an error, including the initial Idle, renders only the list.
        if (this.purchaseState.getValue() instanceof DonateStatus.DonateStatusError) {
            final DonateStatus.DonateStatusError donateStatusError = (DonateStatus.DonateStatusError) this.purchaseState.getValue();
            // Product and message are copied into locals once, so the dialog is built from a
            // single read of the error.
            final DonationProduct previouslyPurchasedProduct = donateStatusError.product;
            final String previouslyPurchasedTokenMessage = donateStatusError.message;
            final class DismissDialog extends Lambda implements Function0 {
                public DismissDialog() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    // Resetting to Idle makes the next recomposition fail the error check above,
                    // which removes the dialog.
                    DonatesView.this.purchaseState.setValue(DonateStatus.DonateStatusIdle.INSTANCE);
                    return Unit.INSTANCE;
                }
            }
            final class ConfirmDialog extends Lambda implements Function1 {
                public ConfirmDialog(DonateStatus.DonateStatusError status) {
                    super(1);
                }

                @Override
                public final Object invoke(Object token) {
                    Objects.requireNonNull(DonatesView.this);
                    return Unit.INSTANCE;
                }
            }
            DonateComposables.productDialog(0, previouslyPurchasedTokenMessage, previouslyPurchasedProduct, new DismissDialog(),
                    new ConfirmDialog(donateStatusError), startRestartGroup, 512, 1);
        }
        // endRestartGroup returns null when nothing in the group can trigger a rerun; then no
        // restart lambda is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        final class Restart extends Lambda implements Function2 {
            public Restart() {
                super(2);
            }

            @Override
            public final Object invoke(Object composer2, Object num) {
                ((Number) num).intValue();
                // Reruns Content with the same changed flags and the lowest bit set.
                DonatesView.this.Content((Composer) composer2, changed | 1);
                return Unit.INSTANCE;
            }
        }
        endRestartGroup.updateScope(new Restart());
    }

    @Override
    public DIContext<?> getDiContext() {
        // Uses Kodein's context for any receiver, so lookups are not tied to a specific context
        // value.
        return DIAwareKt.getAnyDIContext();
    }

    @Override
    public DITrigger getDiTrigger() {
        // With no trigger, each Kodein delegate resolves when it is first read.
        return null;
    }

    // Property references handed to the Kodein delegates
    static {
        KProperty<Object> kodeinProperty = DelegateRefs.property(DonatesView.class, "di", "getDi()Lorg/kodein/di/DI;", 0);
        // The order of this array must match the indexes the constructor passes to
        // provideDelegate.
        delegates = new KProperty[]{kodeinProperty,
                DelegateRefs.property(DonatesView.class, "donateUseCase", "getDonateUseCase()Lzahleb/me/usecase/DonateUseCase;", 0),
                DelegateRefs.property(DonatesView.class, "inAppManager", "getInAppManager()Lzahleb/me/services/InAppManager;", 0)};
    }

    public DonatesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNull(context);
        // Assigned first, because getDi reads kodeinHolder and the other holders are built on
        // this view.
        this.kodeinHolder = LazyKt.lazy(() -> ClosestDIKt.closestDI(this, context));
        // The token pairs the generic type captured by DonateUseCaseRef with the raw class;
        // nothing is resolved until getDonateUseCase runs.
        this.donateUseCaseHolder = DiExtensions.instance(this, new TypedToken(TypeTokens.typeOf(new DonateUseCaseRef().getSuperType()), DonateUseCase.class), null).provideDelegate(this, delegates[1]);
        this.inAppManagerHolder = DiExtensions.instance(this, new TypedToken(TypeTokens.typeOf(new InAppManagerRef().getSuperType()), InAppManager.class), null).provideDelegate(this, delegates[2]);
        // Starts Idle, so the first composition shows no dialog; structural equality skips
        // recomposition when an equal status is set.
        this.purchaseState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(DonateStatus.DonateStatusIdle.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
        // Calling getInAppManager here resolves the manager during construction, so the closest DI
        // must already be reachable from the context.
        this.donatesState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(getInAppManager().getDonationProducts(), SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public DI getDi() {
        return (DI) this.kodeinHolder.getValue();
    }

    private final DonateUseCase getDonateUseCase() {
        return (DonateUseCase) this.donateUseCaseHolder.getValue();
    }

    private final InAppManager getInAppManager() {
        return (InAppManager) this.inAppManagerHolder.getValue();
    }
}
