package spay.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

// Names of the SPay SDK's internals, joined to what the tree and the libraries have, or
// written from their callers.

/** Where the SDK's screens find its object graph: the same holder as app.spay's SdkInjector. */
typealias SdkComponentHolder = app.spay.SdkInjector

/**
 * The SDK's own coroutine scope that its graph hands to each repository and screen (a guess from the
 * provider's name, sdkScopeProvider, and its users: repositories that run requests).
 */
typealias SdkScope = CoroutineScope

/** Where one link lies in a text (the bnpl terms' links): from start to end, end not included. */
data class TextRange(@JvmField val start: Int, @JvmField val end: Int)

/** A list row's view holder that hands its item to onItemClick when the row is clicked. */
open class ItemViewHolder(itemView: View, @JvmField val onItemClick: Function1<Any?, Unit>) :
    RecyclerView.ViewHolder(itemView)

/** What the SDK's graph provides as its state source (FlowHolder takes it so). */
interface StateSource

/** The state source's class, as FlowHolder reads it: the state flow. */
open class StateSourceImpl(@JvmField val state: kotlinx.coroutines.flow.StateFlow<Any?>) : StateSource

/** The SDK's screen base, as the one-time password's error screen names it. */
typealias BaseFragment<VM, B> = app.spay.BaseBindingFragment<VM, B>

/** The SDK screens' binding failures. */
typealias BindingErrors = app.spay.BindingErrors

/** Where the one-time password's error screen finds the SDK's component. */
typealias DependencyHolder = app.spay.SdkInjector

/** The SDK's component, as the one-time password's error screen unwraps it. */
typealias SdkComponent = app.spay.SdkInjector.Component

/** spay.internal's no-matching-cards screen's names for app.spay's graph, component, factory and screen pieces. */
typealias SdkGraph = app.spay.SdkInjector.Graph

typealias ScreenHelper = app.spay.SdkInjector.Component

typealias ViewModelFactory = app.spay.ViewModelFactory

typealias NoMatchingCardsViewModel = app.spay.NoMatchingCardsViewModel

typealias NoMatchingCardsBinding = app.spay.NoMatchingCardsBinding

typealias NoMatchingCardsClickListener = app.spay.NoMatchingCardsClickListener

typealias ScreenLifecycleEvent = app.spay.ScreenLifecycleEvent

typealias EventCollectLambda = app.spay.EventCollectBlock
