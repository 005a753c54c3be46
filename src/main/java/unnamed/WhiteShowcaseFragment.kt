/*
 * Hosts the main catalog screen: a collapsing app bar, a bottom navigation bar wired to a child
 * NavHostFragment, and an ad banner. selectedTab is the shared state that ties them together.
 * Bottom-bar taps and destination changes keep it current, and p() reads it to decide whether
 * catalog reloads and error navigation apply. Catalog loads start on resume and on premium-status
 * changes and run in the view model's scope; their failures end in an error destination or a plain
 * message, depending on the tab. Listeners registered in onViewCreated are detached in
 * onDestroyView, before navController and binding are cleared.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlinx.coroutines.launch

import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.presentation.fragments.designv2.error.WhiteErrorFragment

class WhiteShowcaseFragment : BaseFragment() {
    /**
     * False when there are no arguments or the key is absent; only an explicit true enables it.
     */
    override val preserveLastOpenedStoryTextId: Boolean
        get() = arguments?.getBoolean("preserveLastOpenedStoryTextId") == true

    /**
     * Assigned in onCreateView only once every required view is found, and cleared in
     * onDestroyView. The !! uses below assume the view currently exists.
     */
    var binding: FragmentWhiteShowcaseBinding? = null

    // NavController, полученный из NavHostFragment
    var navController: NavController? = null

    private var pendingReturn: Boolean = false
    // true во время программного выбора вкладки
    private var suppressNavigation = false
    /**
     * Kept so that onDestroyView can remove this same listener instance from navController.
     */
    private var navListener: NavController.OnDestinationChangedListener? = null
    // Выбранная вкладка: по умолчанию обычные книги
    var selectedTab: Int = R.id.navigation_all_books

    internal val viewModel: WhiteShowcaseViewModel by diFactoryInstance(
        this,
        GenericTypeToken(
            typeTokenOf(object : TypeCapture<WhiteShowcaseFragment>() {}.superType),
            WhiteShowcaseFragment::class.java
        ),
        GenericTypeToken(
            typeTokenOf(object : TypeCapture<WhiteShowcaseViewModel>() {}.superType),
            WhiteShowcaseViewModel::class.java
        ),
        null
    ) { this }

    private val premiumStatus: PremiumStatus by diInstance(
        this,
        GenericTypeToken(
            typeTokenOf(object : TypeCapture<PremiumStatus>() {}.superType),
            PremiumStatus::class.java
        ),
        null
    )

    private val router: Router by diInstance(
        this,
        GenericTypeToken(
            typeTokenOf(object : TypeCapture<Router>() {}.superType),
            Router::class.java
        ),
        null
    )

    private val adManager: AdManager by diInstance(
        this,
        GenericTypeToken(
            typeTokenOf(object : TypeCapture<AdManager>() {}.superType),
            AdManager::class.java
        ),
        null
    )

    private val searchSessionController: SearchSessionController by diInstance(
        this,
        GenericTypeToken(
            typeTokenOf(object : TypeCapture<SearchSessionController>() {}.superType),
            SearchSessionController::class.java
        ),
        null
    )

    /**
     * Built on first access because it needs a context. The NONE mode does no locking, so it only
     * yields a single instance when used from one thread, as the fragment callbacks here are.
     */
    private val searchTabBadge by lazy(LazyThreadSafetyMode.NONE) {
        SearchTabBadgeStore(requireContext())
    }

    // Ошибки загрузки каталога передаются в showCatalogError
    private val catalogErrorHandler = AppErrorHandler(getClassTag(), ::showCatalogError)

    /** Logs a failed job that a page in this host starts under it (the account page's sign-in). */
    @JvmField val logErrorHandler = kotlinx.coroutines.CoroutineExceptionHandler { _, error -> AppLogger.logError(getClassTag(), error) }

    /**
     * Binds views by hand: each required id is looked up in turn, and the first missing one is
     * reported by resource name. After that no view is returned and binding stays null. missingId
     * is updated before each top-level check, so the shared report at the end names the view that
     * failed. The nav host and the LinearLayout are only checked for presence and are not kept in
     * the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_white_showcase, container, false)
        var missingId = R.id.layout_app_bar
        val appBarView = findChildViewById(missingId, view)
        if (appBarView != null) {
            val appBarLayout = appBarView as AppBarLayout
            var appBarMissingId = R.id.collapsing_toolbar
            // App-bar children are looked up inside appBarView and reported right here, because
            // the shared report below would still name layout_app_bar.
            val collapsingToolbar = findChildViewById(appBarMissingId, appBarView) as CollapsingToolbarLayout?
            if (collapsingToolbar == null) {
                reportMissingView("Missing required view with ID: " + appBarView.resources.getResourceName(appBarMissingId))
                return null
            }
            appBarMissingId = R.id.icon_pro_toolbar_button
            val proButton = findChildViewById(appBarMissingId, appBarView) as ImageButton?
            if (proButton == null) {
                reportMissingView("Missing required view with ID: " + appBarView.resources.getResourceName(appBarMissingId))
                return null
            }
            appBarMissingId = R.id.toolbar
            val toolbar = findChildViewById(appBarMissingId, appBarView) as Toolbar?
            if (toolbar == null) {
                reportMissingView("Missing required view with ID: " + appBarView.resources.getResourceName(appBarMissingId))
                return null
            }
            appBarMissingId = R.id.toolbar_title
            val toolbarTitle = findChildViewById(appBarMissingId, appBarView) as TextView?
            if (toolbarTitle == null) {
                reportMissingView("Missing required view with ID: " + appBarView.resources.getResourceName(appBarMissingId))
                return null
            }
            val appBar = AppBarBinding(appBarLayout, appBarLayout, collapsingToolbar, proButton, toolbar, toolbarTitle, 7)
            missingId = R.id.nav_host_fragment
            if (findChildViewById(missingId, view) as FragmentContainerView? != null) {
                missingId = R.id.nav_view
                val navView = findChildViewById(missingId, view) as BottomNavigationView?
                if (navView != null) {
                    missingId = R.id.nv_banner_container
                    val bannerContainer = findChildViewById(missingId, view) as ConstraintLayout?
                    if (bannerContainer != null) {
                        missingId = R.id.white_fragment_bottom_navigation_with_banner
                        if (findChildViewById(missingId, view) as LinearLayout? != null) {
                            val root = view as CoordinatorLayout
                            binding = FragmentWhiteShowcaseBinding(root, appBar, navView, bannerContainer)
                            return root
                        }
                    }
                }
            }
        }
        reportMissingView("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Resets the system bar colours on every resume, then decides whether to reload. Example:
     * offline, with cached items, on the i_reading tab, no branch fires and the screen is left as
     * it is.
     */
    override fun onResume() {
        super.onResume()
        checkStatusBar()

        // Проверяем данные только на основных вкладках ("книги" и "прочитанное")
        if (!p()) return

        // Если сейчас на экране ошибки и состояние уже загружено – не перезапускаем загрузку
        val isOnErrorScreen = navController?.currentDestination?.id == R.id.navigation_error

        if (isOnErrorScreen && viewModel.screenState.value?.isLoaded == true) {
            return
        }

        // Online, a reload runs on every resume of a main tab, even when items are already cached.
        // Offline, a load is still attempted when the repository is empty.
        if (isNetworkAvailable(requireContext())) {
            loadCatalog()
            return
        }

        // Если репозиторий пустой — запускаем загрузку каталога
        if ((viewModel.catalogRepository.value as CatalogRepository).items.value.isNullOrEmpty()) {
            loadCatalog()
            return
        }

        // Если сейчас открыт список книг — показываем ошибку интернета
        if (navController?.currentDestination?.id == R.id.navigation_all_books) {
            showInternetError()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = getMainActivity()
        if (activity != null) {
            // перед setupWithNavController
            val toolbar = binding!!.appBar.toolbar
            // lastTouchAt is captured by the listener and shared between its DOWN and UP events.
            // An UP within 5000 ms of the last DOWN calls syncToolbar; for example, a down at 1200
            // and an up at 3700 gives 2500 < 5000. Returning false leaves the event unconsumed, so
            // the toolbar still handles it.
            val threshold = 5000L // мс
            var lastTouchAt = 0L
            toolbar.setOnTouchListener { _, ev ->
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchAt = ev.eventTime
                    }
                    MotionEvent.ACTION_UP -> {
                        if (ev.eventTime - lastTouchAt < threshold) {
                            // короткое касание (быстрый тап)
                            activity.syncToolbar()
                        }
                    }
                }
                false
            }
            // Also synced once right away, without waiting for a touch.
            activity.syncToolbar()
        }

        // The cast throws if the container does not hold a NavHostFragment. onCreateView has only
        // checked that the container view exists.
        val navHostFragment = getChildFragmentManager()
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // получить NavController из найденного фрагмента
        navController = navHostFragment.navController
        navController?.let { nc ->
            val b = requireNotNull(binding)
            NavigationUI.setupWithNavController(b.navView, nc)
            // This replaces the item-selected listener that setupWithNavController installed, so
            // selectedTab is recorded before delegating. The Boolean from onNavDestinationSelected
            // decides whether the item is shown as selected.
            b.navView.setOnItemSelectedListener { item ->
                selectedTab = item.itemId
                NavigationUI.onNavDestinationSelected(item, nc)
            }

            // регистрируем listener и сохраняем ссылку в переменной
            val myListener = NavController.OnDestinationChangedListener { _, destination, _ ->
                if (isInSearchGraph(destination)) {
                    selectedTab = R.id.navigation_search
                } else {
                    destination.hierarchy
                        .firstOrNull { binding?.navView?.menu?.findItem(it.id) != null }
                        ?.let { selectedTab = it.id }
                }
            }
            nc.addOnDestinationChangedListener(myListener)
            navListener = myListener // ✅ сохраняем
            // A repeated tap on the current item navigates to that item's destination again,
            // without touching selectedTab.
            b.navView.setOnItemReselectedListener { item ->
                NavigationUI.onNavDestinationSelected(item, nc)
            }
        }

        // === обработка флагов открытия вкладок ===

        // Проверка аргументов — "открыть вкладку аккаунта"
        if (savedInstanceState == null && getArguments()?.getBoolean("openAccount") == true) {
            // Явно выбираем вкладку в нижней навигации
            selectTab(R.id.navigation_account)
        }

        // Проверка аргументов — "открыть вкладку скачанных книг"
        if (savedInstanceState == null && getArguments()?.getBoolean("openDownloaded") == true) {
            // Явно выбираем вкладку в нижней навигации
            selectTab(R.id.navigation_i_reading)
        }

        // === Значок для вкладки поиска (показываем 30 дней с первого показа, пока он не отмечен просмотренным) ===
        run {
            // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms.
            val POS_HIDE_TIMEOUT_MS = 30L * 24 * 60 * 60 * 1000L // 30 дней
            val prefs = searchTabBadge.storage.preferences.sharedPreferences

            if (!prefs.getBoolean("searchTabBadgeSeen", false)) {
                val now = System.currentTimeMillis()
                // A missing or non-positive stored time is replaced by now and stored as at least
                // 1, so the next read passes the > 0 check. Example: first shown 10 days ago gives
                // 864,000,000 ms elapsed, which is under the limit, so the badge stays.
                val firstShown = prefs.getLong("searchTabBadgeFirstShownAtMillis", 0L).takeIf { it > 0L }
                    ?: now.coerceAtLeast(1L).also {
                        prefs.edit().putLong("searchTabBadgeFirstShownAtMillis", it).apply()
                    }

                // Clamped to zero when the clock reads earlier than the stored time.
                val elapsed = (now - firstShown).coerceAtLeast(0L)
                if (elapsed < POS_HIDE_TIMEOUT_MS) {
                    val badge = binding!!.navView.getOrCreateBadge(R.id.navigation_search)
                    badge.text = getString(R.string.search_tab_badge_new)
                    badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.orange)
                    badge.badgeTextColor = ContextCompat.getColor(requireContext(), R.color.white)
                    badge.isVisible = true
                    // Leaves the block early so that the removal below is skipped.
                    return@run
                }
            }

            // значок просмотрен или 30 дней прошли — скрываем его
            binding!!.navView.removeBadge(R.id.navigation_search)
        }

        // Подписка на изменения премиум-статуса
        premiumStatus.addListener(premiumStatusListener)

        // Navigates through the child navController, so settings opens inside this host.
        binding!!.appBar.proButton.setOnClickListener { _ ->
            navController?.navigate(R.id.settingsFragment)
        }

        // Observed with the view lifecycle so that updates stop when the view is destroyed.
        // binding is still checked because onDestroyView nulls it.
        viewModel.toolbarTitle.observe(viewLifecycleOwner) { title ->
            binding?.let { it.appBar.toolbarTitle.text = title }
        }

        adManager.showBanner(binding!!.bannerContainer)
    }

    /**
     * Runs after the bottom bar restores its own state, so the item for selectedTab is checked
     * last. An id that is not in the menu is ignored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // ставим галочку только после восстановления
        binding!!.navView.menu.findItem(selectedTab)?.isChecked = true
    }


    override fun onDestroyView() {
        // Listener removal comes first because it needs navController, which is cleared right
        // after.
        navListener?.let { navController?.removeOnDestinationChangedListener(it) }
        navListener = null
        navController = null
        binding = null
        premiumStatus.removeListener(premiumStatusListener)
        adManager.hideBanner(AdScreen.CATALOG)
        super.onDestroyView()
    }

    /**
     * Declared as a field so that addListener and removeListener receive the same instance.
     */
    private val premiumStatusListener: () -> Unit = {
        // при смене премиум-статуса перезагружаем каталог на основных вкладках
        if (p()) {
            loadCatalog()
        }
    }

    /**
     * Receives failures through catalogErrorHandler. The p() check comes first, so a network error
     * on another tab only shows a message.
     */
    private fun showCatalogError(appError: AppError) {
        //  1) вне основных вкладок не трогаем навигацию, только показываем сообщение
        if (!p()) {
            val message = when (appError) {
                is NetworkError -> R.string.error_network_error
                else -> R.string.error_something_went_wrong
            }
            getMainActivity()?.showMessage(getString(message))
            return
        }

        //  2) сначала проверяем интернет явно по типу ошибки
        if (appError is NetworkError) {
            showInternetError()
            return
        }

        //  3) все остальные ошибки -> универсальный экран ошибки
        showOtherError()
    }
    
    private fun showInternetError() {
        // Each guard skips navigation: when not resumed, when not on a main tab, or when the error
        // destination is already showing. This keeps repeated failures from stacking error
        // screens.
        if (!isResumed) return
        if (!p()) return
        if (navController?.currentDestination?.id == R.id.navigation_error) return // уже на экране

        // показываем конкретный вариант
        navController?.navigate(
            R.id.navigation_error,
            WhiteErrorFragment.newInstance(selectedTab, "INTERNET_ERROR_TYPE", null),
            null
        )
    }

    /**
     * Same guards and destination as showInternetError; only the type string differs.
     */
    private fun showOtherError() {
        if (!isResumed) return
        if (!p()) return
        if (navController?.currentDestination?.id == R.id.navigation_error) return // уже на экране

        // показываем конкретный вариант
        navController?.navigate(
            R.id.navigation_error,
            WhiteErrorFragment.newInstance(selectedTab, "OTHER_ERROR_TYPE", null),
            null
        )
    }

    // Запуск загрузки каталога; ошибки уходят в catalogErrorHandler
    private fun loadCatalog() {
        // Launched in the view model's scope, so the load is not cancelled together with this
        // view. catalogErrorHandler is attached as the coroutine's exception handler.
        viewModel.viewModelScope.launch(catalogErrorHandler) {
            viewModel.loadCatalog()
        }
    }

    // Настраиваем системные бары в зависимости от темы
    private fun checkStatusBar() {
        // Checked on every resume, so a theme change is applied when returning to the screen.
        val isDark = appPreferences().isDarkColor(requireContext())

        if (isDark) {
            applySystemBars(null, null, R.color.status_bar_color)
        } else {
            applySystemBars(0, 0, android.R.color.black)
        }
    }


    // Программное переключение нижней вкладки под флагом suppressNavigation.
    fun selectTab(itemId: Int) {
        // setSelectedItemId goes through the bar's item listeners as if the item were tapped, so
        // selectedTab is updated and navigation runs. The finally block resets the flag even if
        // that throws.
        suppressNavigation = true
        try {
            binding!!.navView.setSelectedItemId(itemId)
        } finally {
            suppressNavigation = false
        }
    }


    /**
     * True only for the all-books and i_reading tabs; the search tab, the account tab and any
     * other return false.
     */
    private fun p(): Boolean = selectedTab == R.id.navigation_all_books || selectedTab == R.id.navigation_i_reading

    companion object {
        // true, если пункт назначения лежит внутри графа поиска
        @JvmStatic
        fun isInSearchGraph(destination: NavDestination): Boolean =
            destination.hierarchy.any { it.id == R.id.navigation_search }
    }
}
