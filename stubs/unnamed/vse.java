// Stands in for the shrinker's short name of Material's TabLayout.OnTabSelectedListener, under the names its implementers give the three calls.
package unnamed;

import com.google.android.material.tabs.TabLayout;

public interface vse extends TabLayout.OnTabSelectedListener {
    /** A tab was reselected. */
    void onPageChanged(TabLayout.Tab tab);

    /** A tab was unselected. */
    void onPageScrolled(TabLayout.Tab tab);

    /** A tab was selected. */
    void onPageSelected(TabLayout.Tab tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        onPageSelected(tab);
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
        onPageScrolled(tab);
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
        onPageChanged(tab);
    }
}
