package fenbenor.me.presentation.fragments.main

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import unnamed.Router
import unnamed.SearchFiltersSheet

/*
 * SearchFragment's name for the router's opening of the search filters sheet.
 */

/**
 * Shows the filters sheet under [tag]; it starts from the filters of the search screen in [manager]
 * (the snapshot SearchFragment.showFilters takes just before), else from the defaults. The sheet
 * answers through the "search_filters_result" and "search_filters_dismissed" results.
 */
fun Router.openSearchFilters(manager: FragmentManager, tag: String) {
    val sheet = SearchFiltersSheet()
    val filters = manager.fragments.filterIsInstance<SearchFragment>().firstOrNull()?.filtersSnapshot?.filters
    if (filters != null) {
        sheet.arguments = Bundle().apply { putParcelable("initial_filters", filters) }
    }
    sheet.show(manager, tag)
}

/**
 * The search list's feedback row: the app's contact dialog (email or Telegram), as the menu's
 * "contact us" opens it (the other version's MainActivity.openSearchFeedback).
 */
@Suppress("UNUSED_PARAMETER")
fun Router.openSearchFeedback(target: unnamed.SearchFeedbackClickTarget) {
    activity?.contactUs()
}
