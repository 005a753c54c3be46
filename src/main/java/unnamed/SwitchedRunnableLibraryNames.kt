package unnamed

/*
 * Library members under the names SwitchedRunnable's cases give them.
 */

/** Kind 21: the layout manager's gap check (package-private in the library). */
fun androidx.recyclerview.widget.StaggeredGridLayoutManager.checkForGaps(): Boolean =
    androidx.recyclerview.widget.RecyclerViewAccess.checkForGaps(this)

/** Kind 27: the pager settles to idle and lays its pages out again (package-private in the library). */
fun androidx.viewpager.widget.ViewPager.setScrollState(state: Int) =
    androidx.viewpager.widget.ViewPagerAccess.setScrollState(this, state)

fun androidx.viewpager.widget.ViewPager.populate() = androidx.viewpager.widget.ViewPagerAccess.populate(this)

/**
 * Kind 22 checks the end icon again after a restore: the layout's end part (d) and its end icon view (h), found by the
 * id Material gives that view.
 */
val com.google.android.material.textfield.TextInputLayout.d: com.google.android.material.textfield.TextInputLayout
    get() = this

val com.google.android.material.textfield.TextInputLayout.h: android.view.View
    get() = findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon) as android.view.View
