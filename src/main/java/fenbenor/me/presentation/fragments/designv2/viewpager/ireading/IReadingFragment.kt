/*
 * Hosts the reading pager, whose tabs are sections. onViewCreated builds a first list from the
 * view model or from a fixed three-section default, then setSections installs or updates the
 * adapter and tab mediator and picks which page to show. Section jumps go through selectSection,
 * which posts a ChangeListener tagged with a freshly incremented selectionVersion, and teardown
 * bumps that counter again. The "donwloaded" section is kept only while
 * isDownloadedSectionAvailable holds, and a one-shot pending user id on
 * DownloadedNavigationCommand can switch to it.
 */
package fenbenor.me.presentation.fragments.designv2.viewpager.ireading

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.kodein.di.instance

import unnamed.BasePagerFragment
import unnamed.ChangeListener
import unnamed.DownloadedNavigationCommand
import unnamed.IReadingViewModel
import unnamed.PageChangeForwarder
import unnamed.PremiumStatus
import unnamed.ReadingFragmentTask
import unnamed.ReadingSectionsHandler
import unnamed.SectionPageFactory
import unnamed.SectionPagerAdapter
import unnamed.SectionTabConfiguration
import unnamed.networkConnected

import fenbenor.me.R
import fenbenor.me.entities.Section
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.services.AccountSession

class IReadingFragment : BasePagerFragment() {

    val viewModel: IReadingViewModel by instance<IReadingFragment, IReadingViewModel> { this }

    val premiumStatus: PremiumStatus by instance()

    val downloadedStoryStorage: DownloadedStoryStorage by instance()

    val downloadedNavigation: DownloadedNavigationCommand by instance()

    var tabLayoutMediator: TabLayoutMediator? = null
    var tabSelectedListener: PageChangeForwarder? = null
    var sectionsJob: Job? = null

    // Counter passed along with every posted section selection
    var selectionVersion: Long = 0

    /**
     * Set to true only while setCurrentItemSilently moves the pager.
     */
    var suppressTabEvents: Boolean = false

    /**
     * Takes precedence over the navigator's requested section in currentSectionId, onResume and
     * setSections; only consumeDownloadedNavigation sets it, and teardown clears it.
     */
    var pendingSectionId: String? = null

    /**
     * Volatile, so a read on another thread sees the latest write.
     */
    @Volatile
    var isViewDestroyed: Boolean = false

    /**
     * Mirrors the list last submitted to the adapter and maps pager positions to keys; setSections
     * reads the old value before replacing it.
     */
    var sections: List<Section> = emptyList()

    override fun navigationItemId(): Int = R.id.navigation_i_reading

    override fun currentSectionId(): String = pendingSectionId ?: super.currentSectionId()

    override fun onDestroyView() {
        sectionsJob?.cancel()
        val listener = tabSelectedListener
        if (listener != null) {
            binding.tabLayout.removeOnTabSelectedListener(listener)
        }
        tabSelectedListener = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        sections = emptyList()
        // Bumping the counter makes it differ from every version already posted by selectSection.
        selectionVersion += 1
        pendingSectionId = null
        isViewDestroyed = true
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A matching downloaded navigation wins; otherwise the pending id, then the navigator's
        // requested id, is selected.
        if (!consumeDownloadedNavigation()) {
            val sectionId = pendingSectionId ?: sectionNavigator()?.requestedSectionId()
            if (sectionId != null) {
                selectSection(sectionId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset first, because the same fragment instance can create a new view after
        // onDestroyView set the flag.
        isViewDestroyed = false
        super.onViewCreated(view, savedInstanceState)
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        // An empty stored list counts as missing, so the defaults are used instead.
        val storedSections = viewModel.sections.value?.takeUnless { it.isEmpty() }
        val initialSections = storedSections ?: listOf(
            Section(0, "donwloaded", null),
            Section(1, "unread", "Я читаю"),
            Section(2, "read", "Прочитанное"),
        ).filter { it.key != "donwloaded" || isDownloadedSectionAvailable() }
        // initial is true only for the fixed defaults, which makes setSections keep the
        // navigator's requested section even if it is absent.
        setSections(initialSections, storedSections == null)

        viewModel.sections.asLiveData().observe(viewLifecycleOwner, Observer(ReadingSectionsHandler(this, 3)))

        if (sectionNavigator()?.requestedSectionId() == null && requireContext().networkConnected) {
            // Launched in the view lifecycle's coroutine scope, so the task is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycle.coroutineScope.launch(block = ReadingFragmentTask(this, null, 4))
        }
        viewLifecycleOwner.lifecycle.coroutineScope.launch(block = ReadingFragmentTask(this, null, 1))
        viewLifecycleOwner.lifecycle.coroutineScope.launch(block = ReadingFragmentTask(this, null, 3))
    }

    fun updateBadge(tab: TabLayout.Tab, count: Int) {
        val badge = tab.orCreateBadge
        // For example, 999 shows "999", while 1000 and above show "999+".
        badge.text = if (count < 1000) count.toString() else "999+"
        val context = context
        // When the fragment is detached, context is null, and only the badge text is set.
        if (context != null) {
            badge.badgeTextColor = context.getColor(R.color.second_text_color)
            badge.backgroundColor = context.getColor(R.color.blue_alpha_25)
            badge.verticalOffset = -5
        }
    }

    fun setSections(newSections: List<Section>, initial: Boolean) {
        // The availability filter is reapplied so lists from the view model follow the same rule
        // as the defaults.
        val filtered = newSections.filter { it.key != "donwloaded" || isDownloadedSectionAvailable() }

        val requestedSectionId = sectionNavigator()?.requestedSectionId()
        if (!initial && requestedSectionId != null) {
            // Forget a requested section that is no longer present
            if (filtered.none { it.key == requestedSectionId }) {
                sectionNavigator()?.clearRequestedSection()
            }
        }

        val adapter = sectionAdapter
        val isNewAdapter = adapter == null
        val currentKey = sections.getOrNull(binding.viewPager.currentItem)?.key
        // Example: the pager is on "read" at item 2 and the new list is [unread, read], so the
        // index is 1. With an existing adapter and the key gone, item 2 is clamped to 1. A new
        // adapter prefers "donwloaded" when the key is missing.
        val selectedIndex = if (filtered.isEmpty()) {
            0
        } else {
            currentKey?.let { key -> filtered.indexOfFirst { it.key == key }.takeIf { it >= 0 } }
                ?: (if (isNewAdapter) filtered.indexOfFirst { it.key == "donwloaded" }.takeIf { it >= 0 } else null)
                ?: binding.viewPager.currentItem.coerceIn(0, filtered.size - 1)
        }

        sections = filtered
        // The forwarder is removed so tab changes caused by the update are not delivered to it; a
        // fresh one is added at the end.
        val oldListener = tabSelectedListener
        if (oldListener != null) {
            binding.tabLayout.removeOnTabSelectedListener(oldListener)
        }
        tabSelectedListener = null

        if (adapter != null) {
            adapter.submitSections(filtered)
        } else {
            val newAdapter = SectionPagerAdapter(this, SectionPageFactory(26))
            newAdapter.submitSections(filtered)
            sectionAdapter = newAdapter
            binding.viewPager.adapter = newAdapter
            val mediator = TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                true,
                SectionTabConfiguration(15, newAdapter, this)
            )
            mediator.attach()
            tabLayoutMediator = mediator
        }

        val navigatorSectionId = sectionNavigator()?.requestedSectionId()
        val targetSectionId = pendingSectionId
            ?: navigatorSectionId
            ?: filtered.getOrNull(selectedIndex)?.key
        // On first install with no pending or requested target, the page is set at once without
        // tab events; otherwise the selection is posted.
        if (isNewAdapter && pendingSectionId == null && navigatorSectionId == null) {
            setCurrentItemSilently(selectedIndex)
        } else if (targetSectionId != null) {
            selectSection(targetSectionId)
        }

        // Runs after the adapter is in place, so a pending downloaded navigation can override the
        // choice above.
        consumeDownloadedNavigation()
        val listener = PageChangeForwarder(this, 0)
        binding.tabLayout.addOnTabSelectedListener(listener)
        tabSelectedListener = listener
    }

    fun isDownloadedSectionAvailable(): Boolean =
        premiumStatus.isPremium() || premiumStatus.state.value.isActive()

    fun selectSection(sectionId: String) {
        val pager = attachedPager ?: return
        // The counter is pre-incremented, so each posted selection carries a new value; with no
        // attached pager, it is left unchanged.
        val version = ++selectionVersion
        pager.post(ChangeListener(this, pager, version, sectionId))
    }

    fun setCurrentItemSilently(position: Int) {
        suppressTabEvents = true
        try {
            binding.viewPager.setCurrentItem(position, false)
        } finally {
            suppressTabEvents = false
        }
    }

    // Switches to the downloaded section once when a pending navigation matches the current session
    fun consumeDownloadedNavigation(): Boolean {
        val downloadedIndex = sections.indexOfFirst { it.key == "donwloaded" }
        // Without a "donwloaded" section, the pending user id is left unconsumed for a later call.
        if (downloadedIndex >= 0) {
            val command = downloadedNavigation
            val userId = AccountSession.currentUserId()
            val pending = command.pendingUserId
            val pendingValue = pending.value
            val matches = if (pendingValue == null) {
                false
            } else {
                // Any non-null pending id is cleared, even when it belongs to another user, so it
                // cannot fire later.
                pending.value = null
                pendingValue == userId
            }
            if (matches) {
                sectionNavigator()?.clearRequestedSection()
                pendingSectionId = "donwloaded"
                selectSection("donwloaded")
                return true
            }
        }
        return false
    }
}
