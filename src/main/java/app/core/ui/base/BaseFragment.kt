package app.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.kodein.di.KodeinAware
import org.kodein.di.LazyKodein
import org.kodein.di.android.x.closestDI

/**
 * Base of the other version's screens (fenbenor.me.Fragments.PlayerFragment): its container is
 * the closest one above the fragment, which a screen may extend, and its view is [layoutId]
 * inflated.
 */
abstract class BaseFragment : Fragment(), KodeinAware {
    override val kodein: LazyKodein = LazyKodein { closestDI().value }

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)
}
