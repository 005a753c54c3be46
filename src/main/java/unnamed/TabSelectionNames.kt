package unnamed

import com.google.android.material.tabs.TabLayout

/** Material's tab listener, under the name its other-version implementer (TabSelectionHandler) gives it. */
typealias TabSelectionListener = TabLayout.OnTabSelectedListener

/** The tab that a TabSelectionListener is told about. */
typealias TabItem = TabLayout.Tab
