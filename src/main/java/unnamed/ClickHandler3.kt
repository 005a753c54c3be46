/*
 * One click listener serves many screens: the integer kind picks a branch, and that branch casts
 * the two stored objects to the types it expects and forwards the tap. Most branches hand a data
 * item to a callback, adapter or fragment held in the other object. Some branches first check the
 * network, track an analytics event, or show a dialog or snackbar. The pairing of kind and objects
 * is fixed at construction, so a mismatch only shows up as a ClassCastException when the view is
 * tapped.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.inmobi.media.Mk
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.my.target.common.menu.MenuAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.entities.Cover

/**
 * kind, childObj and parObj never change after construction. childObj is usually the receiver and
 * parObj the data, but kind 4 reverses them: parObj is the fragment and childObj holds the message
 * reference.
 */
class ClickHandler3(val kind: Int, val childObj: Any, val parObj: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0 and 2 pass the tapped Cover to the adapter's onCoverClick; the clicked view
            // itself is not used.
            0 -> (this.childObj as CoverAdapter).onCoverClick.invoke(
                parObj as Cover
            )
            1 -> {
                val parObjD = parObj as DevSettingsItem
                val that = this.childObj as DevSettingsFragment
                // The dialog is built from the fragment's activity. Only the negative button,
                // labelled Continue, calls DevTools.quitTheAppInCareOfSideEffects with the tapped
                // item; Dismiss has an empty handler and just closes the dialog.
                val dialog = AlertDialog.Builder(that.activity)
                    .setTitle("Confirm")
                    .setMessage("This will remove current user from server, and quit the app.")
                    .setNegativeButton("Continue") { dialogInterface, i ->
                        DevTools.quitTheAppInCareOfSideEffects(that, parObjD)
                    }
                    .setPositiveButton("Dismiss") { dialogInterface, i ->

                    }
                    .create()
                dialog.show()
            }

            2 -> {
                (this.childObj as CoverCarouselAdapter).onCoverClick.invoke(
                    parObj as Cover
                )
            }

            3 -> {
                val parObjF = parObj as RadioButton
                val that = this.childObj as FeedBackLinerLayout
                // The layout instance, the radio button and the clicked view are all handed to the
                // static b on FeedBackLinerLayout.
                FeedBackLinerLayout.b(that, parObjF, view)
            }

            4 -> {
                // childObj is a Ref.ObjectRef, so element is read at click time and reflects
                // whatever was stored in it after this listener was built.
                val invMessage = (childObj as Ref.ObjectRef<*>).element
                val that = this.parObj as FriendsFragment
                // Nothing happens when the message is the empty string; otherwise the event is
                // tracked before the text is shared.
                if (invMessage != "") {
                    AbTestAnalytics.launchTrack(TrackingEvent(true, null, null, null, 118, 16))
                    (that.activity as? MainActivity)?.run {
                        // The resource text uses %@ placeholders, which become %s so String.format
                        // can fill them: "Join %@" becomes "Join %s", then "Join " followed by
                        // invMessage. If the activity is not a MainActivity, the as? cast yields
                        // null and nothing is shared.
                        this.shareText(
                            that.getString(R.string.dialog_invite_friend_title),
                            String.format(
                                ColorUtils.resolveString(
                                    R.string.message_invite_friend_text,
                                    that.requireContext()
                                ).replace(
                                    "%@",
                                    "%s"
                                ), invMessage
                            )
                        )
                    }
                }
            }
            5 -> {
                val w = this.childObj as MessagesAdapter
                val e = (parObj as ChatMessageWrapper).message as ChatMessage
                // The hint shows only when the adapter has callbacks, and their owner must be a
                // ChatFragment or the cast throws.
                w.callbacks?.run {
                    (this.owner as ChatFragment).showTapAnywhereHint()
                }
                val ld = e
            }
            6 -> {
                val a = this.childObj as SettingsFragment
                val loadedAvatar = parObj as Avatar
                val context: Context = a.requireContext()
                // The upload runs in a coroutine on the main dispatcher only while a network is
                // available. Offline, a snackbar appears in the binding's container, and binding
                // must then be non-null or the !! throws.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    CoroutineAsync.scope(MainDispatcherHolder.instance.dispatcher).launch {
                        a.uploadAvatar(loadedAvatar)
                    }
                } else {
                    SnackbarHelper.show(
                        a.getString(R.string.error_network_error),
                        a.binding!!.container,
                        null
                    )
                }
            }
            7 -> {
                val devProfile: Boolean = parObj as Boolean
                val that = this.childObj as SettingsFragment
                that.setDevProfile(devProfile)
            }
            8 -> {
                val img = parObj as Image
                Mk.a(this.childObj as Mk, img, view)
            }
            9 -> { // file download
                val zObj = this.childObj as EpisodesAdapter
                val vwholder = parObj as EpisodeViewHolder
                val m: EpisodeItemBinding = vwholder.binding
                val context = zObj.context
                // Offline, the snackbar is attached to the item's root view and nothing is tracked
                // or downloaded.
                if (context.let { NetworkUtils.isNetworkAvailable(it) }) {
                    val onCoverClickCallback = ActivityHolder(
                        vwholder.adapter.context,
                    )
                    val eee = vwholder.adapter.story?.episodes?.firstOrNull() as CoverViewModelEpisode?
                    // Set up the event tracking
                    val episodeName = vwholder.adapter.story!!.name
                    val authorName = vwholder.adapter.story!!.author
                    val episodeId = vwholder.adapter.story!!.id
                    val track: AnalyticsEvent3 = TrackingEvent(true, null, null, null, 116, 12)
                    // The params map is keyed by the event's own storyName, author and storyId
                    // fields rather than by literal strings.
                    track.params.let { params ->
                        params[track.storyName] = episodeName
                        params[track.author] = authorName
                        params[track.storyId] = episodeId
                    }
                    AbTestAnalytics.launchTrack(track)

                    // The button is made non-clickable and shows the in-progress text before the
                    // download coroutine is launched.
                    m.downloadButton.run {
                        setClickable(false)
                        setText(this.context.getText(R.string.download_inprogress))
                    }

                    // Start download task
                    try {
                        // The download runs in a coroutine on the default dispatcher scope, so the
                        // click returns immediately. It receives the button, the holder and the
                        // story name.
                        CoroutineAsync.scope(DefaultDispatchers.dispatcher).launch {
                            onCoverClickCallback.download(m.downloadButton, vwholder, episodeName)
                        }
                } catch(e:Exception) {
                    Log.e("ERROR ERROR ERROR", e.toString())
                }
            } else {
                    SnackbarHelper.show(
                        context.getString(R.string.error_network_error),
                        m.root,
                        null
                    )
                }
            }

            10 -> {
                val that = this.childObj as OnboardingCoordinator
                val runOb = parObj as OnboardingOwner
                // start is launched in the activity lifecycle's coroutine scope, so the onboarding
                // run is bound to that activity's lifecycle.
                LifecycleExtensions.coroutineScope(that.activity.getLifecycle()).launch {
                    that.start(runOb)
                }
            }

            11-> {
                val obj = parObj as ListItem
                (childObj as CallbackHolder).run {
                    // With no callback set the tap is ignored; otherwise the delegate is invoked
                    // with the item's key and the item.
                    this.callback?.run {
                        (delegate as ItemCallback).invoke(obj.key, obj)
                    }
                }
            }
            // checkNotNull throws IllegalStateException if SearchMappers.toEvent returns null.
            // Kinds 12, 13, 14 and 17 differ only in the item type that is mapped.
            12 -> { (this.childObj as SearchEventHandler).invoke(
                        checkNotNull(SearchMappers.toEvent(parObj as SearchHistoryItem
                )))
            }
            13 -> { (this.childObj as SearchEventHandler).invoke(
                checkNotNull(SearchMappers.toEvent(parObj as SearchSuggestionItem
                )))
            }
            14 -> { (this.childObj as SearchEventHandler).invoke(
                checkNotNull(SearchMappers.toEvent(parObj as SearchCategoryItem
                )))
            }
            // parObj.index compiles because the cast earlier in the same expression smart-casts
            // the val parObj to ClearItem; kinds 18 and 19 rely on the same rule.
            15 -> { (this.childObj as SearchEventHandler).invoke(
                ClearEvent((parObj as ClearItem).section, parObj.index)
            )
            }
            16 -> { (this.childObj as QueryCallback).invoke(
                (parObj as SubmitQuery).query)
            }
            17 -> { (this.childObj as SearchEventHandler).invoke(
                checkNotNull(SearchMappers.toEvent(
                    parObj as SearchTagItem
                )))
            }
            18 -> { (this.childObj as SearchEventHandler).invoke(
                SuggestionTapEvent((parObj as SuggestionItem).text, parObj.index)
            )
            }
            19 -> { (this.childObj as SearchEventHandler).invoke(
                FiltersEvent((parObj as ToolbarSource).filters, parObj.submissionToken)
            )
            }
            20 -> { (this.childObj as SearchEventHandler).invoke(
                FiltersEvent((parObj as ToolbarSource).filters, parObj.submissionToken)
            )
            }
            21 -> {
                // The wrapped listener handles the tap first, and only then is the menu dismissed
                // with the argument 1.
                val sa = this.childObj as OverflowMenu
                (parObj as View.OnClickListener).onClick(view)
                sa.dismiss(1)
            }
            // Kinds 22 to 26 pass both objects and the clicked view straight to a static method a
            // on the named classes.
            22 -> yads.bc0.a(childObj as yads.bc0, parObj as yads.yb0, view)
            23 -> yads.bt0.a(childObj as yads.as2, parObj as yads.tt, view)
            24 -> com.my.target.c.a(childObj as com.my.target.c, parObj as MenuAction, view)
            25 -> yads.cm4.a(childObj as yads.cm4, parObj as CheckBox, view)
            26 -> com.my.target.k.a(childObj as com.my.target.k, parObj as MenuAction, view)
            27 -> {
                val that = this.childObj as npi.spay.tx
                val f1 = parObj as npi.spay.f
                val f2 = that.f
                // The view is made visible first and the reveal is posted, so it runs after this
                // click handler returns, with the view already showing.
                f2.visibility = View.VISIBLE
                f2.post { PaymentViewAnimator.reveal(that, f1) }
            }
            28->{
                (childObj as npi.spay.z5).run {
                    // If t is null nothing happens; otherwise t is cast unchecked to a
                    // one-argument function and called with parObj.
                    t?.let { (it as (Any) -> Unit).invoke(parObj) }
                }
            }
            else -> {
                // Every kind not matched above, including negative values and values over 28,
                // lands here and must carry a ConstraintLayout and an Animation.
                val controller = this.childObj as ConstraintLayout
                val parObjA = this.parObj as Animation
                controller.startAnimation(parObjA)
            }
        }
    }
}
