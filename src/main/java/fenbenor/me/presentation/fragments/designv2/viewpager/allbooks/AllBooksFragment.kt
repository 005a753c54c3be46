/*
 * Shows the all-books pager screen with a centered, scrollable tab strip whose sections come from
 * the view model's flow, observed as LiveData bound to the view lifecycle. On resume, when the
 * section navigator reports a requested section and a pager is attached, a runnable carrying that
 * section id is posted to the pager. The tab mediator is detached before the base class tears the
 * view down.
 */
package fenbenor.me.presentation.fragments.designv2.viewpager.allbooks

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import org.kodein.di.instance

import unnamed.AllBooksResumeRunnable
import unnamed.AllBooksSectionsHandler
import unnamed.AllBooksViewModel
import unnamed.BasePagerFragment

import fenbenor.me.R

class AllBooksFragment : BasePagerFragment() {
    var tabLayoutMediator: TabLayoutMediator? = null

    val viewModel: AllBooksViewModel by instance<AllBooksFragment, AllBooksViewModel> { this }

    override fun navigationItemId(): Int = R.id.navigation_all_books

    override fun onDestroyView() {
        // Detaching before super.onDestroyView releases the old tab layout and pager, and nulling
        // the field lets a recreated view attach a new mediator.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val pager = attachedPager
        if (pager != null) {
            val sectionId = sectionNavigator()?.requestedSectionId()
            if (sectionId != null) {
                // View.post defers the runnable to a later UI-thread message, so it runs after the
                // current resume pass.
                pager.post(AllBooksResumeRunnable(0, this, pager, sectionId, sectionId))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        // Binding to viewLifecycleOwner stops delivery when the view is destroyed, so each
        // recreated view registers its own handler.
        viewModel.sections.asLiveData().observe(viewLifecycleOwner, Observer(AllBooksSectionsHandler(this, 4)))
    }
}
