/*
 * Handles item clicks for two unrelated dialogs, chosen by mode, and casts host, primary and
 * secondary to the types each branch expects. Mode 0 applies a chosen search filter option through
 * the search view model. Any other mode queues a premium-status task built from the main activity.
 */
package unnamed;

import android.content.DialogInterface;

import fenbenor.me.MainActivity;
import fenbenor.me.entities.search.SearchFilters;
import fenbenor.me.presentation.fragments.main.SearchFragment;
import fenbenor.me.services.ServiceCompanion;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object primary;
    public final Object secondary;

    public DialogClickListener(Object host, Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.host = host;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int itemIndex) {
        // Each branch casts the three stored objects, so a listener built with the wrong types for
        // its mode fails with ClassCastException on click.
        int mode = this.mode;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object host = this.host;
        switch (mode) {
            case 0: {
                final SearchFragment searchFragment = (SearchFragment) host;
                final SearchFiltersSnapshot snapshot = (SearchFiltersSnapshot) primary;
                final OptionList options = (OptionList) secondary;
                final SearchFragmentCompanion companion = SearchFragment.Companion;
                final SearchViewModel searchViewModel = searchFragment.getSearchViewModel();
                // itemIndex indexes directly into options. The getClass calls below throw
                // NullPointerException early if the view model or the option is null.
                final FilterOption option = (FilterOption) options.get(itemIndex);
                searchViewModel.getClass();
                option.getClass();
                final SearchFilters copy = SearchFilters.copy$default(snapshot.filters, option, null, 62);
                // The view model receives both the original snapshot and the copy carrying the
                // chosen option; the dialog is then dismissed explicitly.
                searchViewModel.onFiltersChanged(snapshot, copy);
                dialogInterface.dismiss();
                return;
            }
            default: {
                // This branch ignores itemIndex and does not dismiss the dialog. It only wraps a
                // CallbackDispatcher over the status manager, activity and callback, and enqueues
                // it through ServiceCompanion.
                final MainActivity activity = (MainActivity) host;
                final PremiumStatusManager statusManager = (PremiumStatusManager) primary;
                final ResultCallback resultCallback = (ResultCallback) secondary;
                final ServiceCompanion companion2 = AccountSessionHolder.Companion;
                final CallbackDispatcher callback = new CallbackDispatcher(statusManager, activity, resultCallback, 27);
                companion2.getClass();
                ServiceCompanion.enqueue(new TaskWrapper(callback, 7));
                return;
            }
        }
    }
}
