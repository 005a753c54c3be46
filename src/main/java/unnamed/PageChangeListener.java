/*
 * Callbacks for page scroll state changes, scroll offsets and page selection.
 */
package unnamed;

public interface PageChangeListener {
    void onPageScrollStateChanged(int i);

    void onPageScrolled(int i, float f, int i2);

    void onPageSelected(int i);
}
