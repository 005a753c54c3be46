package unnamed

import fenbenor.me.presentation.fragments.main.SearchFragment

/** SearchActionFunction's name for marking a panel (sort dialog, filters sheet) open over the results. */
fun SearchFragment.setOverlayVisible(overlay: SearchOverlay, visible: Boolean) = setFilterActive(overlay, visible)
