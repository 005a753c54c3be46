/*
 * Function0 producing one of two objects for a SearchFragment, chosen by variant: variant 0 looks
 * up the search destination in the fragment's navigation graph, and any other variant builds a
 * SearchViewModel.
 */
package unnamed;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import fenbenor.me.R;
import fenbenor.me.presentation.fragments.main.SearchFragment;

public final class SearchFragmentLazyProvider implements Function0 {
    public final int switching_field;
    public final SearchFragment fragment;

    public SearchFragmentLazyProvider(SearchFragment searchFragment, int variant) {
        this.switching_field = variant;
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke() {
        int variant = this.switching_field;
        SearchFragment searchFragment = this.fragment;
        switch (variant) {
            case 0:
                SearchFragmentCompanion searchFragmentCompanion = SearchFragment.Companion;
                // The destination with id navigation_search is looked up through the NavController
                // found for the fragment.
                return FragmentNavigationHelper.findNavController(searchFragment).guestPolicy.findDestination(R.id.navigation_search);
            default:
                SearchFragmentCompanion searchFragmentCompanion2 = SearchFragment.Companion;
                Lazy lazyValue = searchFragment.searchViewModelDelegate;
                // The value of searchViewModelDelegate serves both as the locator's owner and as a
                // factory argument, together with the result of getDi().
                return (SearchViewModel) new ViewModelLocator((SelectableItem) lazyValue.getValue(), new SearchViewModelFactory((SelectableItem) lazyValue.getValue(), searchFragment.getDi())).get(SearchViewModel.class);
        }
    }
}
