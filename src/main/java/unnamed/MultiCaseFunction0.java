/*
 * A single Function0 whose invoke behaves according to an integer kind fixed at construction and
 * applied to one stored target. Most cases cast the target and return it, wrap it in a new object,
 * or call a supplier or factory it holds. Other cases build a list of projected upper bounds, an
 * error type or an empty array. Case 7 clears a FragmentManager's back stack and removes selected
 * fragments. The cast in each case throws if the target's type does not match the kind.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import fenbenor.me.R;
import fenbenor.me.presentation.fragments.PlayerFragment;
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment;

public final class MultiCaseFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The middle argument is ignored, so this constructor differs from the other only in argument
     * order.
     */
    public MultiCaseFunction0(int kind, Object ignored, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiCaseFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ProviderOwner providerOwner = (ProviderOwner) obj;
                return new ProviderImpl(providerOwner);
            case 1:
                ViewModelOwner viewModelOwner = (ViewModelOwner) obj;
                return new ViewModelImpl(viewModelOwner);
            case 2:
                ScopeOwner scopeOwner = (ScopeOwner) obj;
                return new ScopeImpl(scopeOwner);
            case 3:
                List upperBounds = ((TypeParameterRef) obj).descriptor.getUpperBounds();
                upperBounds.getClass();
                // The list is presized through IterableHelpers.sizeOrDefault, with 10 passed as
                // the default.
                ArrayList arrayList = new ArrayList(IterableHelpers.sizeOrDefault(upperBounds, 10));
                for (TypeArgument typeArgument : (List<TypeArgument>) upperBounds) {
                    // Each upper bound is wrapped in its own ProjectedType with a null second
                    // argument, keeping the bounds' order.
                    arrayList.add(new ProjectedType(typeArgument, null));
                }
                return arrayList;
            case 4:
                ((ScreenHolder) obj).owner.value.getClass();
                return null;
            case 5:
                return (TypeArgument) ((LazyHolder) obj).initializer.invoke();
            case 6:
                NullableSupplier nullableSupplier = (NullableSupplier) obj;
                Function0 function0 = nullableSupplier.supplier;
                // With no supplier set, case 6 returns null instead of a list.
                if (function0 != null) {
                    return (List) function0.invoke();
                }
                return null;
            case 7:
                // Clears the back stack, then removes dialogs and container fragments except FirstPollDialogFragment.
                FragmentManager fragmentManager = (FragmentManager) obj;
                // With a null name and flag 1 (POP_BACK_STACK_INCLUSIVE), every back stack entry
                // is popped synchronously before the fragment list is read.
                fragmentManager.popBackStackImmediate((String) null, 1);
                List<Fragment> fragments = fragmentManager.getFragments();
                fragments.getClass();
                // Matches are collected first and then removed in one transaction, so the list
                // returned by getFragments is not changed while it is iterated.
                ArrayList<Fragment> arrayList2 = new ArrayList();
                Iterator<Fragment> it = fragments.iterator();
                while (it.hasNext()) {
                    Fragment next = it.next();
                    // FirstPollDialogFragment is kept even when it sits in one of the two
                    // containers; any other fragment is removed if it is an
                    // androidx.fragment.app.i or has either container id.
                    if (!(next instanceof FirstPollDialogFragment) && ((next instanceof androidx.fragment.app.i) || next.getId() == R.id.main_fragment_container || next.getId() == R.id.bottom_fragment_container)) {
                        arrayList2.add(next);
                    }
                }
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                for (Fragment fragment : arrayList2) {
                    beginTransaction.remove(fragment);
                }
                // commitNow applies the removals before invoke returns, so callers see the
                // cleaned-up state at once.
                beginTransaction.commitNow();
                return Unit.INSTANCE;
            case 8:
                return (PersonalAccountFragment) obj;
            case 9:
                return (PlayerFragment) obj;
            case 10:
                return (ContentSource) obj;
            case 11:
                return (ResultHolder) ((ActionHolder) obj).factory.invoke(EmptyArgument.INSTANCE);
            case 12:
                return (FragmentStateHolder) obj;
            case 13:
                return (FragmentRouter) obj;
            case 14:
                return ValueConverters.convert((StoredValue) ((ValueHolder) obj).value);
            case 15:
                return (ResultEntry) obj;
            case 16:
                return new ReferenceHolder(((ReferenceHolder) obj).reference);
            case 17:
                ResponseHandler responseHandler = (ResponseHandler) obj;
                return responseHandler.handle(UiUtils.queryAll$default(responseHandler.source, null, 3));
            case 18:
                // The error type carries the descriptor's string form as its single argument.
                return ErrorTypeFactory.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, new String[]{((TypeDescriptor) obj).toString()});
            case 19:
                return (UpgradeTariffPaywallFragment) obj;
            case 20:
                return (List) ((StateOwner) obj).items.getValue();
            case 21:
                return (WhiteShowcaseFragment) obj;
            case 22:
                // The new array has the same length as the sources and starts with every entry
                // null.
                return new FlowSlot[((FlowSource[]) obj).length];
            // Any kind outside 0 to 22 returns the target cast to Composer.
            default:
                return (androidx.compose.runtime.Composer) obj;
        }
    }
}
