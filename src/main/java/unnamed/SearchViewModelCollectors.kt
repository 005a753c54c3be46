package unnamed

/*
 * SearchViewModel's two collectors that its init launches beside collectFlow and observeQueries
 * (their bodies are not in the tree; written from the view model's members).
 */

/**
 * Follows the results-shown feature flag: filterState reads the flag's first value only, so each
 * later value is put into the panel state here, and the metrics pause or resume (restarting those
 * of the results on screen) when that changes whether results can count as shown.
 */
suspend fun SearchViewModel.runWithStateReset() {
    featureFlags.isEnabledFlow().collect { enabled ->
        val panel = filterState
        val wasTracking = panel.state.allowsTracking()
        panel.update(panel.state.copy(flagEnabled = enabled))
        if (!wasTracking && panel.state.allowsTracking()) {
            metricsTracker.resume()
            startResultsMetrics()
        } else if (wasTracking && !panel.state.allowsTracking()) {
            metricsTracker.pause()
        }
        _filterActive.value = panel.state.allowsTracking()
    }
}

/**
 * The idle page's recommendations banner: each time the screen is shown again, the idle page is
 * refreshed, so that a recommendations check left undecided (checkEligibility's RETRY_LATER) is
 * tried again; refreshIdleContent starts no check once one has decided or while one runs.
 */
suspend fun SearchViewModel.loadBannerAd() {
    filterActiveFlow.collect { shown ->
        if (shown && !eligibilityChecked && _state.value.content is IdleContent) {
            refreshIdleContent()
        }
    }
}
