package unnamed

import com.google.android.material.tabs.TabLayout

/** The tab that a tab listener (ObservableStateTemplate) is told about. */
typealias PageChangeEvent = TabLayout.Tab
