/*
 * Turns clicks from many views into calls on unrelated handlers through a single
 * View.OnClickListener. Each instance keeps only its three constructor values and never changes
 * them. onClick casts target and payload to the classes its type branch expects, so a mismatched
 * pair throws ClassCastException at click time. Branches forward the click to a static handler,
 * pass a built value to a search or comment callback, or check connectivity and then launch a
 * coroutine or show a network-error snackbar. Type codes 0 to 28 have their own branches, and any
 * other code takes the default branch.
 */
package unnamed

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.inmobi.media.D8
import com.ironsource.J8
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.my.target.common.menu.MenuAction
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.DivActionBinder
import com.yandex.div.json.expressions.Expression

import kotlin.jvm.internal.Ref
import com.google.android.material.snackbar.Snackbar as SnackbarHelper
import unnamed.ClickDispatcherFaces.CoverGridAdapter
import unnamed.ClickDispatcherFaces.CoverListAdapter

import app.spay.xx

import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.entities.Cover

// One click listener shared by many views; the type selects what a click does.
class ClickDispatcher(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Exactly one branch runs per click and nothing is returned, so every effect lands on the
     * target, the clicked view or a launched coroutine.
     */
    override fun onClick(view: View) {
        when (type) {
            8 -> {
                val adapter = target as ChatAdapter
                (payload as MessageWrapper).item.let {
                    val callback = adapter.callback
                    // The callback is optional; with none set, the click only reads the wrapped
                    // item.
                    if (callback != null) {
                        // The callback's receiver must be a StoryPlayerFragment or the cast
                        // throws.
                        val fragment = (callback.receiver as StoryPlayerFragment)
                        fragment.onTapAnywhere();
                    }
                    it
                }
            }

            27 -> {
                // Forwards the click to the target class's static handler together with the
                // payload and the clicked view; types 1, 3, 5, 7, 25 and 26 follow the same
                // pattern.
                yads.n0.a(target as yads.n0, payload as yads.u90, view)
            }

            13 -> {
                val item = target as StoryPageController
                val account = payload as Account
                // The account choice runs as a coroutine in a scope taken from the controller's
                // lifecycle, not directly on the click.
                CoroutineBuilders.launch(
                    LifecycleScopes.scopeOf(item.lifecycleOwner.lifecycle),
                    null,
                    null,
                    AccountSelectTask(item, account, null, 1),
                    3
                )
            }

            24 -> {
                val bar: TransientBar = target as SnackbarHelper
                (payload as View.OnClickListener).onClick(view)
                bar.dismiss(1)
            }

            4 -> {
                // Grid (type 4) and list (type 0) adapters both hand the clicked Cover to their
                // onCoverClick lambda.
                val obj = target as CoverGridAdapter
                val cover = payload as Cover
                obj.onCoverClick.invoke(cover)
            }

            1 -> {
                D8.a(target as D8, payload as com.inmobi.media.d8, view);
            }

            0 -> {
                val obj = target as CoverListAdapter
                val cover = payload as Cover
                obj.onCoverClick.invoke(cover)
            }

            28 -> {
                val obj = target as xx
                val action = payload as npi.spay.f
                val overlay = obj.f
                // The overlay becomes visible now, and the PostedAction with code 29 is queued on
                // the overlay's message queue, so it runs after this handler returns.
                overlay.visibility = View.VISIBLE
                overlay.post(PostedAction(29, obj, action))
            }

            21 -> {
                val obj = target as SearchItemListener
                val result = payload as SearchResultEntry
                // Only the entry's id and label are carried into SearchDetails.
                obj.invoke(SearchDetails(result.id, result.label))
            }

            26 -> {
                val obj = target as yads.j72
                val checkBox = payload as CheckBox
                yads.j72.a(obj, checkBox, view)
            }

            12 -> {
                val adapter = target as StoryCoverAdapter
                // The clicked position goes to runIfAllowed together with an AdapterAction built
                // from the same adapter and code 14.
                adapter.runIfAllowed(payload as Int, AdapterAction(adapter, 14))
            }

            7 -> {
                val obj = target as J8
                val holder = payload as J8.b
                J8.b(obj, holder, view)
            }

            9 -> {
                val obj = target as MiddleOfEpisodePaywallDialog
                val item = payload as PollAnswerState
                val context = obj.requireContext()
                // The purchase only starts when online; offline, the dialog shows a network-error
                // snackbar instead.
                if (NetworkUtils.isOnline(context)) {
                    CoroutineBuilders.launch(
                        Scopes.scopeOf(MainDispatchers.current.immediate),
                        null,
                        null,
                        PaywallPurchaseTask(obj, item, null, 2),
                        3
                    )
                } else {
                    val message = obj.getString(R.string.error_network_error)
                    // The `!!` throws if the dialog's view binding has already been cleared.
                    val root = obj.binding!!.root as ConstraintLayout
                    AuthFlowUi.showSnackbar(message, root, null)
                }
            }

            2 -> {
                val fragment = target as DevSettingsFragment
                val user = payload as UserHolder
                // The confirm action is wired to the negative "Continue" button, which hands the
                // fragment and user to DialogClickDispatcher type 2; the positive "Dismiss" button
                // only closes the dialog.
                AlertDialog.Builder(fragment.activity).setTitle("Confirm")
                    .setMessage("This will remove current user from server, and quit the app.")
                    .setNegativeButton("Continue", DialogClickDispatcher(2, fragment, user))
                    .setPositiveButton("Dismiss", DialogDismissAction(0)).create().show()
            }

            23 -> {
                val obj = target as SearchItemListener
                val state = payload as ToolbarState
                // Types 22 and 23 send the same snapshot of the toolbar's filters and submission
                // token.
                obj.invoke(SearchFiltersSnapshot(state.filters, state.submissionToken))
            }

            19 -> {
                (target as QueryListener).invoke((payload as SearchQuery).value)
            }

            10 -> {
                val dialog = target as MiddleOfEpisodePaywallDialog
                // A null Boolean is passed unchanged to finishWithResult.
                val newBalance = payload as Boolean?
                dialog.finishWithResult(newBalance)
            }

            25 -> {
                (target as com.my.target.g).a(payload as MenuAction, view);
            }

            14 -> {
                val holder = target as CommentActionHolder
                val comment = payload as Comment
                val listener = holder.listener
                // Without a listener the click is dropped; with one, its action must be a
                // CommentActionHandler, and it receives the comment's value and the comment
                // itself.
                if (listener != null) {
                    (listener.action as CommentActionHandler).invoke(comment.value, comment)
                }
            }

            3 -> {
                DivActionBinder.a(target as Expression<*>, payload as BindingContext, view)
            }

            // Types 15, 16, 17 and 20 share one pattern: convert the entry to a search item, and
            // when conversion yields null, report an error instead of calling the listener.
            15 -> {
                val obj = target as SearchItemListener
                val item = AppHelpers.toSearchResultItem(payload as StoryEntry)
                if (item != null) {
                    obj.invoke(item)
                } else {
                    ErrorReporter.shared.report("Required value was null.")
                }
            }

            17 -> {
                val obj = target as SearchItemListener
                val item = AppHelpers.toSearchResultItem2(payload as GenreEntry)
                if (item != null) {
                    obj.invoke(item)
                } else {
                    ErrorReporter.shared.report("Required value was null.")
                }
            }

            20 -> {
                val obj = target as SearchItemListener
                val item = AppHelpers.toSearchResultItem3(payload as CollectionEntry)
                if (item != null) {
                    obj.invoke(item)
                } else {
                    ErrorReporter.shared.report("Required value was null.")
                }
            }

            16 -> {
                val obj = target as SearchItemListener
                val item = AppHelpers.toSearchResultItem4(payload as AuthorEntry)
                if (item != null) {
                    obj.invoke(item)
                } else {
                    ErrorReporter.shared.report("Required value was null.")
                }
            }

            5 -> {
                FeedBackLinerLayout.b(target as FeedBackLinerLayout, payload as RadioButton, view);
            }

            11 -> {
                val adapter = target as StoryCoverAdapter
                val holder = payload as CoverHeaderViewHolder
                val binding = holder.binding
                val context = adapter.activity
                // Offline, nothing is tracked or launched; only a network-error snackbar appears
                // on the holder's root.
                if (NetworkUtils.isOnline(context)) {
                    val fragmentRef = ActivityRef(holder.adapter.activity)
                    holder.adapter.cover?.episodes?.first()
                    // The `!!` throws NullPointerException when the holder's adapter has no cover,
                    // before any tracking or button change.
                    val title = holder.adapter.cover!!.title
                    val author = holder.adapter.cover!!.author
                    val storyId = holder.adapter.cover!!.storyId
                    // The event's params map receives the title, author and story id under the
                    // event's own keys before it is tracked.
                    val eventDetails: AnalyticsEvent = TrackedEvent(true, null, null, null, 116, 13)
                    val params = eventDetails.params
                    params.put(eventDetails.titleKey, title)
                    params.put(eventDetails.authorKey, author)
                    params.put(eventDetails.storyIdKey, storyId)
                    AnalyticsTracker.track(eventDetails)
                    // The button is made unclickable and relabelled as in progress before the
                    // download coroutine launches on the IO dispatcher.
                    binding.downloadButton.isClickable = false
                    binding.downloadButton.text =
                        binding.downloadButton.context.getText(R.string.download_inprogress)
                    try {
                        CoroutineBuilders.launch(
                            Scopes.scopeOf(BackgroundDispatchers.io),
                            null,
                            null,
                            DownloadStoryTask(
                                fragmentRef,
                                binding.downloadButton,
                                holder,
                                "null",
                                title,
                                null,
                                2
                            ),
                            3
                        )
                    } catch (exception: Exception) {
                        // Exceptions thrown while launching are logged here instead of propagating
                        // out of onClick.
                        Log.e("ERROR ERROR ERROR", exception.toString())
                    }
                } else {
                    AuthFlowUi.showSnackbar(
                        context.getString(R.string.error_network_error),
                        binding.root,
                        null
                    )
                }
            }

            6 -> {
                val ref = target as Ref.ObjectRef<Any>
                val fragment = payload as FriendsDialogFragment
                // Sharing only happens when the reference's element is not the empty string. The
                // event is tracked before the activity check, so it is sent even when the activity
                // is not a MainActivity.
                if (ref.element != "") {
                    AnalyticsTracker.track(TrackedEvent(true, null, null, null, 118, 17))
                    val activity = fragment.activity as? MainActivity
                    if (activity != null) {
                        val title = fragment.getString(R.string.dialog_invite_friend_title)
                        val context = fragment.requireContext()
                        activity.shareText(
                            title,
                            String.format(
                                LocalizedStrings.get(context, R.string.message_invite_friend_text)
                                    .replace("%@", "%s"),
                                ref.element
                            )
                        )
                    }
                }
            }

            18 -> {
                val obj = target as SearchItemListener
                val entry = payload as SuggestionEntry
                // The suggestion item carries only the entry's query and label.
                obj.invoke(SuggestionItem(entry.query, entry.label))
            }

            22 -> {
                val obj = target as SearchItemListener
                val state = payload as ToolbarState
                obj.invoke(SearchFiltersSnapshot(state.filters, state.submissionToken))
            }

            else -> {
                // Every type code without its own branch lands here. When the target's k field is
                // set, it is cast to a one-argument function and called with the payload, and a
                // null payload throws.
                val callback = (target as npi.spay.z5).k
                if (callback != null) {
                    (callback as Function1<Any, Unit>).invoke(payload!!)
                }
            }
        }
    }
}
