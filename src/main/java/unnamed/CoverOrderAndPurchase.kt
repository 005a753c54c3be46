package unnamed

import org.json.JSONObject
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * The cover header's sort and buy taps (CoverTaps): the episode order kept in the story's progress,
 * and the purchase of an episode that is not out yet.
 */

/**
 * Flips the order of the story's episode list and keeps it in the story's progress, where the model
 * reads it back (false lists the episodes last to first; null, first to last).
 */
fun CoverViewModel.toggleEpisodesOrder() {
    val storyId = storyResource.value.dataOrNull()?.key ?: return
    val progress = ProgressStorage.get(storyId) ?: StoryProgress.EMPTY
    val newFlag = if (progress.ascending ?: true) false else null
    ProfileService.updateMap(mapOf(storyId to JSONObject(StoryProgressStore.toMap(progress.copy(isEpisodesAscending = newFlag)))))
    progressRefreshTrigger.value = true
}

/** Opens the purchase for the story's episode that is not out yet: the subscription paywall, from the cover. */
fun CoverViewModel.buyEarlyEpisode(router: Router) {
    val story = storyResource.value.dataOrNull() ?: return
    router.openPaywall(story, PaywallPlacement.COVER) { progressRefreshTrigger.value = true }
}

/** The early access product's price as Play gives it; empty until Play has given it. */
fun earlyAccessPrice(): String {
    val billing = (ContextUtil.appContext as DIAware).di.direct.instance<InAppManager>()
    return billing.earlyAccessSku?.let { billing.productDetails[it] }?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
}
