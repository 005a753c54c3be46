/*
 * Handles fragment results for a SearchFragment; the mode chooses the action. Mode 0 clears the
 * fragment's saved filter snapshot and marks the filters control inactive. Any other mode reads
 * SearchFilters from the bundle. It passes them to the view model with a base snapshot, using the
 * fragment's own snapshot first and the view model's as a fallback.
 */
package unnamed;

import android.os.Bundle;

import fenbenor.me.entities.search.SearchFilters;
import fenbenor.me.presentation.fragments.main.SearchFragment;

public final class SearchFragmentResultListener implements BundleResultListener {
    public final int mode;
    public final SearchFragment fragment;

    public SearchFragmentResultListener(SearchFragment searchFragment, int i) {
        this.mode = i;
        this.fragment = searchFragment;
    }

    @Override
    public final void onResult(Bundle bundle, String str) {
        switch (this.mode) {
            case 0:
                // These getClass calls only throw NullPointerException early when the key or
                // bundle is null.
                str.getClass();
                bundle.getClass();
                this.fragment.filtersSnapshot = null;
                this.fragment.setFilterActive(SearchFilterType.FILTERS, false);
                return;
            default:
                str.getClass();
                bundle.getClass();
                SearchFilters searchFilters = (SearchFilters) bundle.getParcelable("search_filters");
                // When the filters are missing, or neither source has a snapshot, the call returns
                // without changing anything.
                if (searchFilters != null) {
                    SearchFiltersSnapshot searchFiltersSnapshot = this.fragment.filtersSnapshot;
                    if (searchFiltersSnapshot == null) {
                        searchFiltersSnapshot = this.fragment.getSearchViewModel().getFiltersSnapshot();
                    }
                    if (searchFiltersSnapshot != null) {
                        this.fragment.getSearchViewModel().onFiltersChanged(searchFiltersSnapshot, searchFilters);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
