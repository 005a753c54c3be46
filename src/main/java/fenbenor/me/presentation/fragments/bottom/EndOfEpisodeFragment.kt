/*
 * Shows the end-of-episode screen. It lets the reader rate the episode and offers the next episode
 * as either a paid or a free option. Its display fields come from the activity-scoped
 * EpisodeViewModel when that holds state, and otherwise from the arguments packed by
 * Factory.create. The chosen rating is kept in newRating, survives recreation through the
 * saved-instance bundle, and is sent by sendRating. That call is made from onStop and onDestroy,
 * and the isRatingSent flag makes only the first call with a rating do any work.
 */
package fenbenor.me.presentation.fragments.bottom

import actions.ActionClickListener
import analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import com.parse.ParseCloud
import databinding.EndOfEpisodeBinding
import episode.EpisodeViewModel
import events.RateEpisodeEvent
import listeners.EpisodeActionListener
import listeners.EpisodeClickListener
import logging.Logger
import models.Episode
import models.RatingStorage
import models.Story
import models.StoryRating
import org.json.JSONObject
import org.kodein.di.instance
import util.countOf
import fenbenor.me.R
import fenbenor.me.framework.ParseCallback
import fenbenor.me.repository.PremiumStatus
import fenbenor.me.services.ActionDispatcher
import fenbenor.me.services.RateStoryAction
import fenbenor.me.services.Router

class EndOfEpisodeFragment : BaseFragment() {

    var title: String? = null
    var objectId: String? = null
    var episodeIndex = 0
    var episodeTitle: String? = null
    lateinit var ratingStoryId: String // id истории, в которой оценивается эпизод
    lateinit var ratingStoryTitle: String
    var ratingStoryTextId: String? = null
    var shortAuthor: String? = null
    var ratingEpisodeNum = -1
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that can run after the view is
     * gone (sendRating from onDestroy) reaches it only through safe calls.
     */
    private var binding: EndOfEpisodeBinding? = null
    private val premiumStatus by instance<PremiumStatus>()
    private val router by instance<Router>()
    /**
     * Stays null until the rating bar listener fires, so sendRating does nothing if the user never
     * touched the bar.
     */
    var newRating: Float? = null
    var isRatingSent = false

    private val viewModel: EpisodeViewModel by activityViewModels()

    fun sendRating() {
        // Both onStop and onDestroy call this, so this guard stops the rating from being sent or
        // stored a second time.
        if(isRatingSent) return
        newRating?.let { rating->
            val roundedRating = rating.toInt()
            EventTracker.track(RateEpisodeEvent(ratingStoryTitle, ratingStoryTextId, roundedRating, shortAuthor))
            val body = mapOf(Pair("storyId", ratingStoryId), Pair("rating", rating))
            Logger.debug("PCloud", "calling: rateStory, with data: $body")
            // The request runs in the background and nothing here waits for its result, so the
            // local update below goes ahead whether or not the request succeeds.
            ParseCloud.callFunctionInBackground("rateStory", body, ParseCallback("rateStory", null))
            //локально

            val foundRating = RatingStorage.findRating(ratingStoryId)
            // When the story has no stored rating yet, the update starts from StoryRating.EMPTY
            // with a new empty map.
            val episodeRating = foundRating ?: StoryRating.EMPTY
            val updatedRatings = foundRating?.ratings?.toMutableMap() ?: LinkedHashMap()
            // The map is keyed by the episode number as a string, and rating the same episode
            // again replaces its entry: ratingEpisodeNum 2 and rating 4.0 give "2" → 4.
            updatedRatings[ratingEpisodeNum.toString()] = roundedRating
            val finalRating = episodeRating.copy(ratings = updatedRatings)
            // The updated rating is turned into a JSON object keyed by story id and then
            // dispatched, so the ratings of other episodes in the same story are kept.
            val storages = mapOf(Pair(ratingStoryId, JSONObject(RatingStorage.toMap(finalRating))))
            ActionDispatcher.dispatch(RateStoryAction(storages))

            isRatingSent = true
            binding?.ratingBar?.setIndicator(true)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            // Reads the value back without assuming its type, because newRating is only put into
            // the bundle when it is non-null.
            newRating = savedInstanceState.get("newRating") as? Float
            isRatingSent = savedInstanceState.getBoolean("isRatingSent", false)
        }
        // Runs after any restore, so a view rebuilt after sending shows the bar in the same
        // indicator state that sendRating set.
        if (isRatingSent) binding?.ratingBar?.setIndicator(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        newRating?.let {
            outState.putFloat("newRating", it)
        }
        outState.putBoolean("isRatingSent", isRatingSent)
    }

    override fun onStop() {
        super.onStop()
        // This can run before onDestroy, and the isRatingSent guard makes the later call in
        // onDestroy a no-op.
        sendRating()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        sendRating()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.end_of_episode, container, false)
        binding = EndOfEpisodeBinding.bind(view)

        // The `!!` calls require that any present episode state carries both a story and an
        // episode. The lateinit rating fields are filled here, or else in onViewCreated from the
        // arguments.
        viewModel.episodeState.value?.let {
            title = it.story!!.displayTitle
            objectId = it.story!!.objectId
            episodeIndex = it.episode!!.index
            episodeTitle = it.episode!!.title
            ratingEpisodeNum = it.ratingEpisodeNum
            ratingStoryId = it.ratingStory.storyId
            ratingStoryTitle = it.ratingStory.displayTitle
            ratingStoryTextId = it.ratingStory.objectId
            shortAuthor = it.ratingStory.author
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Отрабатывает, когда фрагмент пересоздается из ViewModel
        if(viewModel.episodeState.value != null) {
            // This branch keeps the values that onCreateView copied from the view model instead of
            // reading the arguments.
            episodeIndex = episodeIndex
            ratingEpisodeNum = ratingEpisodeNum
            ratingStoryId = ratingStoryId
            ratingStoryTitle = ratingStoryTitle
        } else {
            title = arguments?.getString("title")
            objectId = arguments?.getString("objectId")
            episodeIndex = arguments?.getInt("episodeIndex") ?: 0
            episodeTitle = arguments?.getString("episodeTitle")
            ratingEpisodeNum = arguments?.getInt("ratingEpisodeNum") ?: -1
            // The empty-string defaults make sure the lateinit fields are always set before
            // sendRating can read them.
            ratingStoryId = arguments?.getString("ratingStoryId") ?: ""
            ratingStoryTitle = arguments?.getString("ratingStoryTitle") ?: ""
            ratingStoryTextId = arguments?.getString("ratingStoryTextId")
            shortAuthor = arguments?.getString("shortAuthor")
        }

        // price and time are always read from the arguments, even when the other fields came from
        // the view model.
        var price = arguments?.getString("price")
        var time = arguments?.getString("time")
        binding!!.let { b ->

            if(title != null) {

                val episodeName = if (episodeTitle.isNullOrEmpty()) {
                    // The string resource uses a "%@" placeholder, which is swapped for "%d" so
                    // String.format accepts the number. The index is zero-based, so episodeIndex 0
                    // is shown as part 1.
                    String.format(getString(R.string.episode_story_part).replace("%@", "%d"), episodeIndex + 1)
                } else {
                    episodeTitle
                }

                // If time is set and there is no price, both layouts are hidden. If both time and
                // a price are set, such as "99" and "12:00", the paid layout is shown. In every
                // other case, including time being null, the free layout is shown.
                if (time != null && price.isNullOrEmpty()) {
                    b.priceLayout.visibility = View.GONE
                    b.freeLayout.visibility = View.GONE
                } else if (!price.isNullOrEmpty() && time != null) { // платный

                    b.priceLayout.visibility = View.VISIBLE
                    b.priceStoryTitle.text = title
                    b.priceEpisodeTitle.text = episodeName
                    b.releaseTimeText.text = String.format(getString(R.string.episode_extended_release_time).replace("%@", "%s"), time)
                    b.buyPriceText.text = String.format(getString(R.string.buyPriceWithCurrentPrice).replace("%@", "%s"), price)
                } else {

                    b.freeLayout.visibility = View.VISIBLE
                    b.freeStoryTitle.text = title
                    b.freeEpisodeTitle.text = episodeName
                }

            }

            // This only records the value, and sending waits until the fragment stops or is
            // destroyed.
            b.ratingBar.setOnRatingBarChangeListener { _, v, _ ->
                newRating = v
            }

            // The "freeStory" argument is filled from Factory.create's isFavourite parameter, and
            // when it is true the count and badge are hidden.
            if(arguments?.getBoolean("freeStory") == true) {
                b.ratingCountText.visibility = View.INVISIBLE
                b.badgeImage.visibility = View.INVISIBLE
            } else if (premiumStatus.isPremium()) {
                // A premium user with a positive balance count sees an active coin badge labelled
                // "1". With a zero balance the badge is greyed out and has no text.
                if (ActionDispatcher.balance.countOf() > 0) {
                    b.ratingCountText.visibility = View.VISIBLE
                    b.ratingCountText.text = "1"
                    b.badgeImage.visibility = View.VISIBLE
                    b.badgeImage.setImageResource(R.drawable.coin_badge)
                } else {
                    b.ratingCountText.visibility = View.VISIBLE
                    b.ratingCountText.text = ""
                    b.badgeImage.visibility = View.VISIBLE
                    b.badgeImage.setImageResource(R.drawable.coin_badge_disabled)
                }

            } else {
                b.ratingCountText.visibility = View.INVISIBLE
                b.badgeImage.visibility = View.INVISIBLE
            }

            // The view model case wires only the action button and the free layout, while the
            // argument case also makes the paid layout clickable.
            if(viewModel.episodeState.value != null) {
                b.actionButton.setOnClickListener(EpisodeClickListener(this, 0))
                b.freeLayout.setOnClickListener(EpisodeActionListener(this, 0))
            } else {

                b.actionButton.setOnClickListener(ActionClickListener(this, 7))
                b.freeLayout.setOnClickListener(EpisodeClickListener(this, 1))
                b.priceLayout.setOnClickListener(EpisodeActionListener(this, 1))
            }

        }

    }

    companion object Factory {
        /**
         * The bundle keys must match the ones read in onViewCreated. A null currentEpisode makes
         * episodeIndex 0, while null title, price or time values are passed on as null.
         */
        fun create(story: Story?, currentEpisode: Episode?, isFavourite: Boolean, nextEpisodePrice: String?, releaseTime: String?, currentStory: Story, ratingEpisode: Int) = EndOfEpisodeFragment().apply { arguments = bundleOf(
            "title" to story?.title,
            "objectId" to story?.objectId,
            "episodeTitle" to currentEpisode?.title,
            "episodeIndex" to (currentEpisode?.index ?: 0),
            "price" to nextEpisodePrice,
            "time" to releaseTime,
            "ratingStoryId" to currentStory.storyId,
            "ratingStoryTitle" to currentStory.displayTitle,
            "ratingStoryTextId" to currentStory.objectId,
            "ratingEpisodeNum" to ratingEpisode,
            "freeStory" to isFavourite,
            "shortAuthor" to currentStory.author)
        }
    }

}
