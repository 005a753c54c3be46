package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import fenbenor.me.R

/** The views of fragment_tabs_view_pager: the section tabs over the pager of section pages. */
class TabsViewPagerBinding(
    val root: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) {
    companion object {
        /** Inflates the layout; a missing view fails with its resource name. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): TabsViewPagerBinding {
            val view = inflater.inflate(R.layout.fragment_tabs_view_pager, parent, false)
            var id = R.id.tab_layout
            val tabLayout = view.findViewById<TabLayout>(id)
            if (tabLayout != null) {
                id = R.id.view_pager
                val viewPager = view.findViewById<ViewPager2>(id)
                if (viewPager != null) {
                    return TabsViewPagerBinding(view as LinearLayout, tabLayout, viewPager)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
