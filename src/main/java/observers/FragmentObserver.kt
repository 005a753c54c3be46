package observers

import androidx.lifecycle.Observer
import fenbenor.me.framework.Shelve
import fenbenor.me.presentation.fragments.designv2.recommend.RecommendsFragment

/**
 * The recommendations grid's observer of its model's genre sections: shows them in the fragment's
 * adapter. [kind] is the merged lambda's case.
 */
class FragmentObserver(private val fragment: RecommendsFragment, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<List<Shelve>> {
    override fun onChanged(value: List<Shelve>) {
        fragment.adapter?.submitGenres(value)
    }
}
