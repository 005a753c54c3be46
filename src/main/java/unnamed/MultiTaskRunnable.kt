/*
 * Bundles many unrelated background jobs into one Runnable, and the integer kind picks what run()
 * does. The jobs include accepting proxy sockets, updating or shutting down subchannel transports,
 * applying name-resolution results and errors, parking pending calls, scheduling hedged
 * substreams, draining serial work queues, recording a dialog exposure, notifying asset-pack
 * listeners and resolving a service version. Each instance holds a target and a payload whose
 * runtime types depend on kind and are cast without checks, so the creator must pair them to the
 * kind or run() throws ClassCastException. Kinds 19 and 20 share drainQueue(), which reuses
 * payload as the task now running, and toString() reads it. Kind 15 creates kind 14 tasks, and
 * kind 14 schedules further kind 15 tasks, so the two form the hedging chain.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.danikula.videocache.ProxyCacheException
import java.io.IOException
import java.net.SocketAddress
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffWindowState
import fenbenor.me.services.UserSessions

class MultiTaskRunnable : Runnable {

    /**
     * Selects the branch of run(). For kinds 19 and 20 it also decides which queue type
     * drainQueue() and toString() cast target to. Values other than 0 to 28 fall to the final else
     * branch.
     */
    @JvmField
    val kind: Int

    /**
     * Fixed object the task acts on, with a type that differs by kind: VideoProxyServer for 0,
     * TransportSubchannel for 1 and 2, another MultiTaskRunnable for 14. payload is mutable
     * because kinds 5, 19 and 20 replace it with the next task to run.
     */
    @JvmField
    val target: Any?

    @JvmField
    var payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        // Used for the hedging tasks built inside run(), for example MultiTaskRunnable(15, call,
        // future).
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    constructor(payload: Any?, target: Any?, flag: Boolean, kind: Int) {
        // Sets the same three fields as the first constructor, taking payload before target.
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    constructor(executor: Executor, kind: Int) {
        // Starts with a null payload, which toString() for kinds 19 and 20 reads as no task
        // currently running.
        this.kind = kind
        this.target = executor
        this.payload = null
    }

    override fun toString(): String  {
        // Only kinds 19 and 20 get a custom description, and every other kind uses the default
        // Object text.
        return when (kind) {
            19, 20 -> {
                // While drainQueue() runs a task, payload holds that task, so the worker reports
                // the task instead of the queue state.
                val currentRunner = payload as Runnable?
                if (currentRunner != null) {
                    "SequentialExecutorWorker{running=$currentRunner}"
                } else {
                    // Maps the queue's workerRunningState code to a name. Within run() and
                    // drainQueue() only 1 and 4 are ever assigned, and any unlisted code prints as
                    // null.
                    val queueState = when (if (kind == 19)
                        (target as SerialWorkQueue).workerRunningState else (target as OrderedWorkQueue).workerRunningState) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    }
                    "SequentialExecutorWorker{state=$queueState}"
                }
            }

            else -> super.toString()
        }
    }

    /**
     * Dispatches on kind. Every branch casts target and payload to the types its kind expects, and
     * a wrong pairing fails with ClassCastException at the first cast.
     */
    override fun run() {
        when (kind) {
            // Kind 0 is the proxy server's accept loop. The latch is counted down before the first
            // accept, which releases a thread waiting for the loop to start.
            0 -> {

                (payload as CountDownLatch).countDown()
                val server = target as VideoProxyServer
                try {
                    // accept() blocks, so the interrupt check only runs between connections. A
                    // closed server socket makes accept() throw an IOException, which ends the
                    // loop through the catch below.
                    while (!Thread.currentThread().isInterrupted) {
                        val socket = server.serverSocket.accept()
                        VideoProxyServer.LOG.debug("Accept new socket $socket")
                        // Each accepted socket goes to socketExecutor as a ClientSocketTask, so
                        // this thread returns to accept() while the client is served on another
                        // thread.
                        server.socketExecutor.submit(ClientSocketTask(server, socket, false, 29))
                    }
                } catch (e: IOException) {
                    // The loop is not restarted. The failure is wrapped, logged, and the task
                    // ends.
                    val error = ProxyCacheException("Error during waiting connection", e)
                    VideoProxyServer.LOG.error("HttpProxyCacheServer error", error)
                }

            }

            // Kind 1 applies a new address list, taken from payload, to a subchannel and tries to
            // keep its current connection.
            1 -> {
                val subchannel = target as TransportSubchannel
                val cursor = subchannel.addressCursor
                // Captures the address the old cursor points at before the list is replaced. The
                // old cursor must point at a valid group and index, or this lookup throws.
                val previousAddress =
                    (cursor.addressGroups[cursor.groupIndex] as AddressGroup).addresses[cursor.addressIndex] as SocketAddress
                subchannel.addressCursor.addressGroups = payload as List<*>
                subchannel.addressCursor.reset()
                subchannel.addressGroups = payload as List<*>
                // Returns the transport to shut down later, or null when nothing has to be shut down
                val realTransport = run {
                    // Only READY or CONNECTING subchannels need work here. In any other state the
                    // block yields null and no transport is shut down.
                    if (subchannel.stateInfo.state === ChannelState.READY
                        || subchannel.stateInfo.state === ChannelState.CONNECTING
                    ) {
                        val newCursor = subchannel.addressCursor
                        // If the previous address is still in the new list, the cursor moves onto
                        // it and the current transport stays. Example: old address A with new
                        // groups [[B],[C,A]] sets groupIndex 1 and addressIndex 1.
                        for (i in 0 until newCursor.addressGroups.size) {
                            val index = (newCursor.addressGroups[i] as AddressGroup).addresses.indexOf(previousAddress)
                            if (index != -1) {
                                newCursor.groupIndex = i
                                newCursor.addressIndex = index
                                return@run null
                            }
                        }
                        // The subchannel is READY but its address is gone. The active transport is
                        // detached and returned for delayed shutdown, the cursor is reset, and the
                        // state drops to IDLE.
                        if (subchannel.stateInfo.state === ChannelState.READY) {
                            val transport = subchannel.activeTransport
                            subchannel.activeTransport = null
                            subchannel.addressCursor.reset()
                            subchannel.gotoNonErrorState(ChannelState.IDLE)
                            return@run transport
                        }
                        // The subchannel is CONNECTING but its address is gone. The pending
                        // transport is shut down at once, and a new attempt starts after the
                        // cursor is reset.
                        subchannel.pendingTransport.shutdown(
                            CallStatus.UNAVAILABLE.withDescription(
                                "InternalSubchannel closed pending transport due to address change"
                            )
                        )
                        subchannel.pendingTransport = null
                        subchannel.addressCursor.reset()
                        subchannel.startNewTransport()
                    }
                    null
                }
                // A detached READY transport is not closed right away. It is parked in
                // addressUpdateTransport, and a DelayedShutdownTask is scheduled on syncContext 5
                // seconds later.
                if (realTransport != null) {
                    // Only one transport waits for delayed shutdown at a time. An older one is
                    // shut down now and its timer cancelled before the new one replaces it.
                    if (subchannel.addressUpdateShutdownTask != null) {
                        subchannel.addressUpdateTransport.shutdown(
                            CallStatus.UNAVAILABLE.withDescription(
                                "InternalSubchannel closed transport early due to address change"
                            )
                        )
                        subchannel.addressUpdateShutdownTask.cancel()
                        subchannel.addressUpdateShutdownTask = null
                        subchannel.addressUpdateTransport = null
                    }
                    subchannel.addressUpdateTransport = realTransport
                    subchannel.addressUpdateShutdownTask = subchannel.syncContext.schedule(
                        subchannel.scheduledExecutor,
                        DelayedShutdownTask(this, 19),
                        5L,
                        TimeUnit.SECONDS
                    )
                }

            }

            // Kind 2 shuts the subchannel down using the payload status. A subchannel already in
            // SHUTDOWN is left alone, so repeating the task does nothing.
            2 -> {
                if ((target as TransportSubchannel).stateInfo.state !== ChannelState.SHUTDOWN) {
                    (target as TransportSubchannel).shutdownReason = payload as CallStatus
                    // Both transports are captured and their fields cleared before the state moves
                    // to SHUTDOWN. They are shut down only at the very end of the branch.
                    val savedTransportFactory =
                        (target as TransportSubchannel).activeTransport
                    val savedPendingTransport =
                        (target as TransportSubchannel).pendingTransport
                    (target as TransportSubchannel).activeTransport = null
                    (target as TransportSubchannel).pendingTransport = null
                    (target as TransportSubchannel).gotoNonErrorState(
                        ChannelState.SHUTDOWN
                    )
                    (target as TransportSubchannel).addressCursor.reset()
                    // When no transports remain, a SubchannelTask of kind 2 for this subchannel is
                    // queued on syncContext right away.
                    if ((target as TransportSubchannel).transports.isEmpty()) {
                        (target as TransportSubchannel).syncContext.execute(SubchannelTask(target as TransportSubchannel, 2))
                    }
                    (target as TransportSubchannel).syncContext.throwIfNotInContext()
                    // Cancelling the reconnect also drops reconnectPolicy. A later failure in kind
                    // 3 then creates a new policy through BackoffPolicies.create().
                    if ((target as TransportSubchannel).reconnectTask != null) {
                        (target as TransportSubchannel).reconnectTask!!.cancel()
                        (target as TransportSubchannel).reconnectTask = null
                        (target as TransportSubchannel).reconnectPolicy = null
                    }
                    // A transport still waiting for its delayed address-change shutdown is closed
                    // now with the same status, and its timer is cancelled.
                    if ((target as TransportSubchannel).addressUpdateShutdownTask != null) {
                        (target as TransportSubchannel).addressUpdateShutdownTask!!.cancel()
                        (target as TransportSubchannel).addressUpdateTransport!!.shutdown(payload as CallStatus)
                        (target as TransportSubchannel).addressUpdateShutdownTask = null
                        (target as TransportSubchannel).addressUpdateTransport = null
                    }
                    // The old active and pending transports are shut down last, after the
                    // subchannel has already entered SHUTDOWN.
                    if (savedTransportFactory != null) {
                        savedTransportFactory.shutdown(payload as CallStatus)
                    }
                    if (savedPendingTransport != null) {
                        savedPendingTransport.shutdown(payload as CallStatus)
                    }
                }

            }

            // Kind 3 reacts to one transport ending, with payload as its status. Nothing happens
            // once the subchannel is SHUTDOWN, or when the transport is neither the active nor the
            // pending one.
            3 -> {
                if ((((target as ListenerHandle).subchannel as TransportSubchannel).stateInfo.state != ChannelState.SHUTDOWN)) {
                    // Losing the active transport sends the subchannel back to IDLE with a reset
                    // cursor, and no reconnect is scheduled here.
                    if (((target as ListenerHandle).subchannel as TransportSubchannel).activeTransport === (target as ListenerHandle).transport as ConnectionTransport) {
                        ((target as ListenerHandle).subchannel as TransportSubchannel).activeTransport = null
                        ((target as ListenerHandle).subchannel as TransportSubchannel).addressCursor.reset()
                        ((target as ListenerHandle).subchannel as TransportSubchannel).gotoNonErrorState(
                            ChannelState.IDLE
                        )
                    } else if (((target as ListenerHandle).subchannel as TransportSubchannel).pendingTransport === (target as ListenerHandle).transport as ConnectionTransport) {
                        val initialInternalState =
                            ((target as ListenerHandle).subchannel as TransportSubchannel).stateInfo.state
                        // A pending transport should only exist while CONNECTING. The check gets
                        // that condition plus the actual state for its message.
                        Checks.checkStateFormatted(
                            ((target as ListenerHandle).subchannel as TransportSubchannel).stateInfo.state,
                            "Expected state is CONNECTING, actual state is %s",
                            initialInternalState === ChannelState.CONNECTING
                        )
                        // Advances to the next address and rolls over to the next group's first
                        // address. With groups [[A,B],[C]], position (0,1) moves to (1,0), and
                        // (1,0) moves to (2,0), which is past the end.
                        val addressIndex = ((target as ListenerHandle).subchannel as TransportSubchannel).addressCursor
                        val list = (addressIndex.addressGroups[addressIndex.groupIndex] as AddressGroup).addresses
                        addressIndex.addressIndex++
                        if (addressIndex.addressIndex >= list.size) {
                            addressIndex.groupIndex++
                            addressIndex.addressIndex = 0
                        }
                        val addressIter =
                            ((target as ListenerHandle).subchannel as TransportSubchannel).addressCursor
                        // Past the last group, every address has failed. The cursor resets, the
                        // subchannel enters TRANSIENT_FAILURE with this status, and a reconnect is
                        // scheduled. Otherwise the next address is tried at once.
                        if (addressIter.groupIndex >= addressIter.addressGroups.size) {
                            ((target as ListenerHandle).subchannel as TransportSubchannel).pendingTransport = null
                            ((target as ListenerHandle).subchannel as TransportSubchannel).addressCursor.reset()
                            val realStatus =
                                payload as CallStatus
                            val internalSubchannel =
                                (target as ListenerHandle).subchannel as TransportSubchannel
                            internalSubchannel.syncContext
                                .throwIfNotInContext()
                            // A failure state needs a non-OK status, so an OK status here fails
                            // the argument check.
                            Checks.checkArgument(!realStatus.isOk(), "The error status must not be OK")
                            internalSubchannel.gotoState(
                                StateInfo(
                                    ChannelState.TRANSIENT_FAILURE,
                                    realStatus
                                )
                            )
                            // The policy persists across failed rounds until kind 2 clears it, so
                            // repeated failures draw successive backoffs from the same policy.
                            if (internalSubchannel.reconnectPolicy == null) {
                                internalSubchannel.reconnectPolicy = BackoffPolicies.create()
                            }
                            // Time already spent connecting counts against the backoff. A backoff
                            // of 1,000,000,000 ns after 300,000,000 ns of connecting gives
                            // 700,000,000 ns, and a negative result is passed to schedule
                            // unchanged.
                            val timeTillNextAttempt =
                                internalSubchannel.reconnectPolicy!!.nextBackoffNanos() - internalSubchannel.connectingTimer
                                    .elapsedNanos()
                            internalSubchannel.channelLogger.logFormatted(
                                "TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns", 2,
                                TransportSubchannel.describeStatus(realStatus),
                                timeTillNextAttempt
                            )
                            // Only one reconnect may be pending, so a leftover reconnectTask fails
                            // this check.
                            Checks.checkState(
                                "previous reconnectTask is not done",
                                internalSubchannel.reconnectTask == null
                            )
                            // The reconnect runs as a SubchannelTask of kind 0 on syncContext once
                            // the computed delay has passed.
                            internalSubchannel.reconnectTask = internalSubchannel.syncContext
                                .schedule(
                                    internalSubchannel.scheduledExecutor,
                                    SubchannelTask(
                                        internalSubchannel,
                                        0
                                    ),
                                    timeTillNextAttempt,
                                    TimeUnit.NANOSECONDS
                                )
                        } else {
                            ((target as ListenerHandle).subchannel as TransportSubchannel).startNewTransport()
                        }
                    }
                }

            }

            // Kind 4 resumes the intercepted payload continuation with the target Throwable
            // wrapped as a failure result.
            4 -> {

                val continuation = Continuations.intercepted(payload as SuspendedContinuation)
                continuation.resumeWith(Results.createFailure(target as Throwable))

            }

            // Kind 5 is a LimitedTaskDispatcher worker. It runs payload, then keeps taking tasks
            // from nextTask() on this thread until none remain.
            5 -> {

                var i = 0
                try {
                    while (true) {
                        try {
                            (payload as Runnable).run()
                        } catch (e: Throwable) {
                            // A task's exception goes to the coroutine exception handler, and the
                            // loop continues with the next task.
                            CoroutineErrors.handleException(EmptyCoroutineContext, e)
                        }
                        val task = (target as LimitedTaskDispatcher).nextTask()
                        // An empty queue ends the worker with a normal return.
                        if (task == null) return
                        payload = task
                        // After the 16th task has run and the 17th sits in payload, the worker may
                        // re-dispatch itself if the dispatcher says dispatch is needed. It then
                        // returns and frees the thread, resuming later with that 17th task.
                        i++
                        if (i >= 16 && Dispatching.isDispatchNeeded(
                                (target as LimitedTaskDispatcher).dispatcher, target
                            )
                        ) {
                            Dispatching.dispatch(
                                (target as LimitedTaskDispatcher).dispatcher, target, this
                            )
                            return
                        }
                    }
                } catch (e: Throwable) {
                    // Only an exception escaping the loop itself lowers RUNNING_WORKERS for the
                    // target. The decrement happens under workerLock before the exception is
                    // rethrown.
                    synchronized((target as LimitedTaskDispatcher).workerLock) {
                        LimitedTaskDispatcher.RUNNING_WORKERS.decrementAndGet(target)
                    }
                    throw e
                }
            }

            // Kind 6 handles a name-resolution failure, with payload as the status.
            6 -> {
                val resolver = target as ResolverListener
                val realStatus = payload as CallStatus
                val savedResolver = resolver.channel
                ChannelCore.LOGGER.log(
                    Level.WARNING,
                    "[{0}] Failed to resolve name. status={1}",
                    arrayOf<Any?>(savedResolver.logId, realStatus)
                )
                val selectorHolder = savedResolver.selectorHolder
                // Kind 8 parks calls only while the holder still has INITIAL_SELECTOR, so
                // replacing it with null changes what happens to later calls.
                if (selectorHolder.selectorRef.get() === ChannelCore.INITIAL_SELECTOR) {
                    selectorHolder.updateSelector(null)
                }
                // lastResolutionState 3 records that the last outcome was a failure. Consecutive
                // failures are therefore logged to channelLogger only once, until kind 7 sets the
                // state to 2.
                if (savedResolver.lastResolutionState != 3) {
                    savedResolver.channelLogger.logFormatted("Failed to resolve name: {0}", 3, realStatus)
                    savedResolver.lastResolutionState = 3
                }
                val helper = resolver.helper
                // Only a listener whose helper is still the channel's current lbHelper forwards
                // the error to the balancer. A stale listener stops after logging.
                if (helper === savedResolver.lbHelper) {
                    (helper.balancer.delegate as LoadBalancerBase).handleNameResolutionError(realStatus)
                }

            }
            // Kind 7 applies a resolution result in stages. It picks the effective service config,
            // updates the config selector, and hands addresses and attributes to the load
            // balancer. It then reports success or failure to a retrying resolver if one is
            // attached.
            7 -> {

                // The same key is used to read a config selector from the attributes and to strip
                // it before the attributes reach the balancer.
                val onlyOnce = ConfigSelector.KEY

                val resolver = target as ResolverListener
                val savedResolver = resolver.channel
                // Results from a resolver that the channel has since replaced are ignored
                // entirely.
                if (savedResolver.nameResolver === resolver.resolver) {
                    val resolvedAddresses = payload as ResolutionResult
                    val addresses = resolvedAddresses.addresses
                    savedResolver.channelLogger.logFormatted(
                        "Resolved address: {0}, config={1}", 1,
                        addresses, resolvedAddresses.attributes
                    )
                    if (resolver.channel.lastResolutionState != 2) {
                        resolver.channel.channelLogger.logFormatted("Address resolved: {0}", 2, addresses)
                        resolver.channel.lastResolutionState = 2
                    }
                    val config = (payload as ResolutionResult).serviceConfig
                    val args = (payload as ResolutionResult).attributes
                    // If the attributes carry a ResolutionListener, it is told the outcome further
                    // down. Success resets the retry scheduler, and failure schedules a
                    // ResolverRefreshTask.
                    val value = args.data[RetryingResolver.RESULT_LISTENER_KEY] as ResolutionListener?
                    val configSelector =
                        (payload as ResolutionResult).attributes.data[onlyOnce] as ConfigSelector?

                    var effectiveServiceConfig: ServiceConfigData? =
                        if (config != null && config.config != null) config.config as ServiceConfigData else null
                    val configError = if (config != null) config.error else null
                    // With lookUpServiceConfig off, any config or selector from the resolver is
                    // discarded, and EMPTY_SERVICE_CONFIG with its default selector is used.
                    if (!savedResolver.lookUpServiceConfig) {
                        if (effectiveServiceConfig != null) {
                            savedResolver.channelLogger.log(
                                2, "Service config from name resolver discarded by channel settings"
                            )
                        }
                        effectiveServiceConfig = ChannelCore.EMPTY_SERVICE_CONFIG
                        if (configSelector != null) {
                            savedResolver.channelLogger.log(
                                2, "Config selector from name resolver discarded by channel settings"
                            )
                        }
                        savedResolver.selectorHolder.updateSelector(effectiveServiceConfig!!.defaultSelector())
                    } else {
                        if (effectiveServiceConfig != null) {
                            // An explicit config selector wins over the config's own default
                            // selector, and the method configs inside the config are ignored.
                            if (configSelector != null) {
                                savedResolver.selectorHolder.updateSelector(configSelector)
                                if (effectiveServiceConfig.defaultSelector() != null) {
                                    savedResolver.channelLogger.log(
                                        1,
                                        "Method configs in service config will be discarded due to presence ofconfig-selector"
                                    )
                                }
                            } else {
                                savedResolver.selectorHolder.updateSelector(effectiveServiceConfig.defaultSelector())
                            }
                        } else if (configError != null) {
                            if (!savedResolver.serviceConfigUpdated) {
                                savedResolver.channelLogger.log(
                                    2,
                                    "Fallback to error due to invalid first service config without default config"
                                )
                                resolver.onResolutionError(config!!.error)
                                if (value != null) {
                                    // The config error's isOk() chooses the path: OK resets the
                                    // retry scheduler through a SchedulerResetTask, otherwise a
                                    // ResolverRefreshTask is scheduled.
                                    val succeeded = config.error.isOk()
                                    val retryingResolver = value.resolver
                                    val scheduler = retryingResolver.retryScheduler
                                    if (succeeded) {
                                        val syncContext = scheduler.syncContext
                                        syncContext.throwIfNotInContext()
                                        syncContext.execute(SchedulerResetTask(scheduler, 16))
                                        return
                                    }
                                    scheduler.schedule(ResolverRefreshTask(retryingResolver, 7))
                                }
                                return
                            }
                            effectiveServiceConfig = savedResolver.lastServiceConfig
                        } else {
                            // With neither a config nor an error, the empty config is used and the
                            // selector is cleared.
                            effectiveServiceConfig = ChannelCore.EMPTY_SERVICE_CONFIG
                            savedResolver.selectorHolder.updateSelector(null)
                        }
                        // The comparison uses equals, so an equal config from a new resolution
                        // leaves lastServiceConfig and the retry throttle untouched and logs
                        // nothing.
                        if (effectiveServiceConfig!! != savedResolver.lastServiceConfig) {
                            savedResolver.channelLogger.logFormatted(
                                "Service config changed{0}", 2,
                                if (effectiveServiceConfig === ChannelCore.EMPTY_SERVICE_CONFIG) " to empty" else ""
                            )
                            savedResolver.lastServiceConfig = effectiveServiceConfig
                            savedResolver.transportProvider.throttle = effectiveServiceConfig.retryThrottling
                        }
                        try {
                            // Marks that a config has been applied. Later config errors then keep
                            // lastServiceConfig instead of failing resolution.
                            savedResolver.serviceConfigUpdated = true
                        } catch (e: RuntimeException) {
                            ChannelCore.LOGGER.log(
                                Level.WARNING,
                                "[" + savedResolver.logId + "] Unexpected exception from parsing service config",
                                e
                            )
                        }
                    }
                    val attributes = (payload as ResolutionResult).attributes
                    // A stale helper stops here, after the config has been applied but before any
                    // addresses reach the balancer.
                    if (resolver.helper !== resolver.channel.lbHelper) {
                        return
                    }
                    // Builds attributes from the result and removes the config selector key from a
                    // copy, so the attributes handed on do not carry it.
                    val resResult = KeyedBuilder(attributes)
                    if ((resResult.first as AttributeSet).data.containsKey(onlyOnce)) {
                        val attrsWithoutSelector = IdentityHashMap(
                            (resResult.first as AttributeSet).data
                        )
                        attrsWithoutSelector.remove(onlyOnce)
                        resResult.first = AttributeSet(attrsWithoutSelector)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val attrsWithoutBalancerConfig = resResult.second as IdentityHashMap<Any?, Any?>?
                    attrsWithoutBalancerConfig?.remove(onlyOnce)
                    // A health-check config from the service config is added under
                    // HEALTH_CHECK_CONFIG_KEY before the attributes are built.
                    val loadBalancerConfig = effectiveServiceConfig!!.healthCheckConfig
                    if (loadBalancerConfig != null) {
                        resResult.put(LoadBalancerBase.HEALTH_CHECK_CONFIG_KEY, loadBalancerConfig)
                        resResult.build()
                    }
                    val rais = resResult.build()
                    val balancer = resolver.helper.balancer
                    val lbConfig = effectiveServiceConfig.lbConfig
                    Checks.checkNotNull(addresses, "addresses")
                    // The addresses are copied into an unmodifiable list, so later changes to the
                    // result's list do not reach the balancer.
                    val addressList = Collections.unmodifiableList(ArrayList(addresses as Collection<*>))
                    Checks.checkNotNull(rais, "attributes")
                    val lbHelper = balancer.helper as LbHelper
                    // Produces the status reported back to the retrying resolver. It yields OK
                    // even when no policy provider can be loaded, after the channel has been put
                    // into TRANSIENT_FAILURE.
                    val acceptStatus = run {
                        // Without an lbConfig, the provider comes from balancer.lookup, which
                        // pairs a BalancerRegistry with the default policy name.
                        var selection = lbConfig as PolicySelection?
                        if (selection == null) {
                            val provider: BalancerProvider = try {
                                val lookup = balancer.lookup as KeyedBuilder
                                val policyName = lookup.second as String
                                val found = (lookup.first as BalancerRegistry).getProvider(policyName)
                                if (found == null) {
                                    val message = "Trying to load '" + policyName +
                                        "' because using default policy, but it's unavailable"
                                    throw PolicyException(message)
                                }
                                found
                            } catch (e: PolicyException) {
                                // A missing default provider leads to an INTERNAL status and a
                                // TRANSIENT_FAILURE picker. The current balancer is shut down, the
                                // provider cleared, and an InertBalancer installed.
                                val status = CallStatus.INTERNAL.withDescription(e.message)
                                lbHelper.updateBalancingState(ChannelState.TRANSIENT_FAILURE, ErrorPicker(status))
                                (balancer.delegate as LoadBalancerBase).shutdown()
                                balancer.delegateProvider = null
                                balancer.delegate = InertBalancer(0)
                                return@run CallStatus.OK
                            }
                            selection = PolicySelection(provider, null)
                        }
                        val policyConfig = selection.config
                        val provider = selection.provider
                        // A new balancer is created only when no provider is set or the policy
                        // name differs. A matching name reuses the current delegate with the new
                        // addresses and config.
                        if (balancer.delegateProvider as BalancerProvider? == null ||
                            provider.policyName() != (balancer.delegateProvider as BalancerProvider).policyName()
                        ) {
                            // CONNECTING with a PendingPicker is reported before the old delegate
                            // is shut down and the provider builds its replacement.
                            lbHelper.updateBalancingState(ChannelState.CONNECTING, PendingPicker(0))
                            (balancer.delegate as LoadBalancerBase).shutdown()
                            balancer.delegateProvider = provider
                            val previous = balancer.delegate as LoadBalancerBase
                            balancer.delegate = provider.newBalancer(lbHelper)
                            lbHelper.channel.channelLogger.logFormatted(
                                "Load balancer changed from {0} to {1}", 2,
                                previous.javaClass.simpleName,
                                (balancer.delegate as LoadBalancerBase).javaClass.simpleName
                            )
                        }
                        if (policyConfig != null) {
                            lbHelper.channel.channelLogger.logFormatted("Load-balancing config: {0}", 1, policyConfig)
                        }
                        (balancer.delegate as LoadBalancerBase).acceptResolvedAddresses(
                            ResolvedAddressSet(addressList, rais, policyConfig)
                        )
                    }
                    // The retrying resolver learns whether the balancer accepted the addresses. OK
                    // resets its scheduler, and any other status schedules a refresh.
                    if (value != null) {
                        val succeeded = acceptStatus.isOk()
                        val retryingResolver = value.resolver
                        val scheduler = retryingResolver.retryScheduler
                        if (succeeded) {
                            val syncContext = scheduler.syncContext
                            syncContext.throwIfNotInContext()
                            syncContext.execute(SchedulerResetTask(scheduler, 16))
                        } else {
                            scheduler.schedule(ResolverRefreshTask(retryingResolver, 7))
                        }
                    }

                }
            }

            // Kind 8 handles a pending call. While the selector is still INITIAL_SELECTOR the call
            // is parked in pendingCalls, otherwise it is reprocessed at once.
            8 -> {
                val runnable = payload as PendingCall
                val executor = target as SelectorHolder
                val executorHolder = executor.channel

                if (executor.selectorRef.get() === ChannelCore.INITIAL_SELECTOR
                ) {
                    // The set is created on the first parked call, and that is also when
                    // pendingCallsInUse is marked in use. LinkedHashSet keeps arrival order and
                    // ignores a call added twice.
                    if (executorHolder.pendingCalls == null) {
                        executorHolder.pendingCalls = LinkedHashSet()

                        executorHolder.inUseAggregator.updateObjectInUse(executorHolder.pendingCallsInUse, true)

                    }
                    executorHolder.pendingCalls!!.add(runnable)
                } else {
                    runnable.reprocess()
                }

            }

            // Kind 9 runs the call-start task, then queues a kind 2 PendingCallTask for the same
            // call on callExecutor. The second step happens only if the start returns normally.
            9 -> {

                (payload as CallStartTask).run()

                (target as PendingCall).selectorHolder.channel.callExecutor.execute(PendingCallTask(
                    target
                            as PendingCall,
                    2
                ))

            }

            // Delivers the payload event to the target sink on whatever thread runs this task.
            10 -> {

                (target as EventSink).deliver(payload as SinkEvent)

            }

            // Kind 11 posts a loader's result. The payload goes to dispatchOnCancelled if the task
            // was cancelled, or to dispatchOnLoadComplete otherwise, and status becomes 3 in both
            // cases.
            11 -> {

                // The value read here is the cancelled flag, whatever the variable's name
                // suggests.
                val running = (target as LoaderTask).cancelled.get()
                if (running) {
                    (target as LoaderTask).loader.dispatchOnCancelled(
                        target as LoaderTask,
                        payload
                    )
                } else {
                    (target as LoaderTask).loader.dispatchOnLoadComplete(
                        target as LoaderTask,
                        payload
                    )
                }
                (target as LoaderTask).status = 3

            }

            // Passes the target object to the payload consumer.
            12 -> {

                (payload as ValueConsumer).accept(target)

            }

            // Resumes the target continuation with Unit through resumeUndispatched, passing
            // payload as the dispatcher.
            13 -> {

                (target as ResumableContinuation).resumeUndispatched(payload as TaskDispatcher, Unit)

            }

            // Kind 14 admits a newly created hedge substream, which arrives as payload. target is
            // the kind 15 task that created it, and that task's payload is the ListenerHandle of
            // the scheduled hedge.
            14 -> {

                // Stays true only when the scheduled hedging was cancelled in the meantime
                var panic = true
                var hedgingFuture: ListenerHandle? = null
                val hedgingTask = target as MultiTaskRunnable
                // Under the call lock, the substream joins the active hedges unless its hedge was
                // cancelled. Then either another hedge is planned or hedging is frozen.
                synchronized((hedgingTask.target as RetriableCall).lock) {
                    val call = hedgingTask.target as RetriableCall
                    if (!(hedgingTask.payload as ListenerHandle).cancelled) {
                        call.state = call.state.addActiveHedge(payload as Substream)
                        val throttle = call.throttle
                        // Another hedge is planned only if the state allows more hedging and the
                        // throttle, when present, holds more tokens than its threshold. 5 tokens
                        // with threshold 3 allows it, and 3 with 3 does not.
                        if (call.hasPotentialHedging(call.state) &&
                            (throttle == null || throttle.tokenCount.get() > throttle.threshold)
                        ) {
                            // The new handle is published as scheduledHedging inside the lock, but
                            // the actual scheduling happens after the lock is released.
                            hedgingFuture = ListenerHandle(call.lock)
                            call.scheduledHedging = hedgingFuture
                        } else {
                            // Otherwise hedgingFrozen is set to true in a copied CallState with
                            // every other field unchanged, and scheduledHedging is cleared.
                            var state = call.state
                            if (!state.hedgingFrozen) {
                                state = CallState(
                                    state.buffer,
                                    state.drainedSubstreams,
                                    state.activeHedges,
                                    state.winningSubstream,
                                    state.cancelled,
                                    state.passThrough,
                                    true,
                                    state.hedgingAttemptCount
                                )
                            }
                            call.state = state
                            call.scheduledHedging = null
                        }
                        panic = false
                    }
                }
                val call = hedgingTask.target as RetriableCall
                // A substream whose hedge was cancelled is still started with a listener, then
                // cancelled with CANCELLED status, and it is never drained.
                if (panic) {
                    (payload as Substream).stream
                        .start(
                            PairTask(
                                call,
                                payload as Substream,
                                false,
                                11
                            )
                        )
                    (payload as Substream).stream.cancel(CallStatus.CANCELLED.withDescription("Unneeded hedging"))
                    return
                }

                // The next hedge is a kind 15 task that runs after hedgingDelayNanos. The future
                // it returns is stored in the handle.
                val future = hedgingFuture
                if (future != null) {
                    future.setFuture(
                        call.scheduler.schedule(
                            MultiTaskRunnable(15, call, future),
                            call.hedgingPolicy.hedgingDelayNanos,
                            TimeUnit.NANOSECONDS
                        )
                    )
                }

                // The admitted substream is drained last, after the next hedge has been scheduled.
                call.drain(payload as Substream)
            }

            15 ->
                {
                    // Kind 15 creates the next hedge substream using the current
                    // hedgingAttemptCount. A created substream goes to a kind 14 task on
                    // callExecutor with this task as target, and a null result ends the chain.
                    val newStream = (target as RetriableCall).createSubstream(
                        (target as RetriableCall).state.hedgingAttemptCount,
                        false
                    )
                    newStream?.let {
                        (target as RetriableCall).callExecutor.execute(
                            MultiTaskRunnable(
                                14, this,
                                newStream
                            )
                        )
                    }

                }

            16 -> {

                // The target pair's second element is the RetriableCall, whose master listener
                // receives the headers.
                val callback = (target as PairTask).second as RetriableCall

                callback.masterListener.headersRead(payload as HeaderSet)

            }

            17 -> {

                // Forwards available messages from the payload source to the same call's master
                // listener.
                val callback = (target as PairTask).second as RetriableCall

                callback.masterListener.messagesAvailable(payload as MessageSource)

            }

            // Casts the holder's ad to ShowableAd and shows it in the Activity given as payload.
            18 -> {

                ((target as AdHolder).ad as ShowableAd).show(payload as Activity)

            }

            19 -> {

                try {
                    // Kinds 19 and 20 drain a serial queue. If an Error escapes, the state is set
                    // back to 1 (IDLE) under the queue lock so a later drain can claim the queue,
                    // then the Error is rethrown.
                    drainQueue()
                } catch (e: Error) {
                    synchronized((target as SerialWorkQueue).queue) { (target as SerialWorkQueue).workerRunningState = 1 }
                    throw e
                }

            }

            20 -> {

                try {
                    // For OrderedWorkQueue, every Exception from a task is logged inside
                    // drainQueue, so only an Error reaches this catch.
                    drainQueue()
                } catch (e: Error) {
                    synchronized((target as OrderedWorkQueue).queue) { (target as OrderedWorkQueue).workerRunningState = 1 }
                    throw e
                }

            }

            21 -> {

                // Runs the target, then lets the payload queue schedule its next task.
                runThenRelease()

            }

            // Kind 22 reports collected signals. A non-empty map is sent as a JSON object string.
            // An empty map reports the error string if there is one, or an empty result otherwise.
            22 -> {

                val whenHasListener = payload as SignalCollectionListener
                val map = (target as PairTask).first as HashMap<*,  *>
                if (map.size > 0) {
                    val signals = JSONObject(map).toString()
                    whenHasListener.onSignalsCollected(signals)
                } else {
                    val throwable = (target as PairTask).second as String?
                    val error = throwable
                    if (error == null) {
                        whenHasListener.onSignalsCollected("")
                    } else {
                        whenHasListener.onSignalsCollectionFailed(error)
                    }
                }

            }

            23 -> {

                // Kind 23 starts constraint tracking for the work whose id is payload, but only if
                // the processor knows it and its constraints differ from WorkConstraints.NONE.
                val dispatcher = target as ForegroundDispatcher
                val experimentManager = dispatcher.workManager.processor
                val lastScreen = payload as String
                // The spec is read under the processor lock, and tracking state is updated
                // afterwards under the dispatcher lock. The two locks are never held at the same
                // time here.
                val lastExperiment = synchronized(experimentManager.lock) {
                    experimentManager.workerWrapperFor(lastScreen)?.workSpec
                }

                if (lastExperiment != null && WorkConstraints.NONE != lastExperiment.constraints) {
                    synchronized(dispatcher.lock) {
                        // workSpecById and trackedJobs share the generational id as key, so a
                        // repeated call for the same id overwrites both entries.
                        dispatcher.workSpecById[WorkIds.generationalId(lastExperiment)] = lastExperiment
                        val job = ConstraintTracking.listen(
                            dispatcher.constraintsTracker,
                            lastExperiment,
                            (dispatcher.taskExecutor as WorkTaskExecutor).dispatcher,
                            dispatcher
                        )
                        dispatcher.trackedJobs[WorkIds.generationalId(lastExperiment)] = job
                    }
                }

            }

            // Kind 24 records, once per dialog, that the upgrade offer was shown. A chain of
            // guards returns early, then an exposure payload is built, stored with the window
            // state, and flushed if recorded.
            24 -> {

                val screen = payload as UpgradeTariffDialog

                // Tracks the exposure only once per dialog instance
                if (screen.exposureTracked) return

                val binding = screen.binding
                val loadingUI = binding?.root
                val frameLayoutObj = target as FrameLayout
                // Only the binding root the task was posted for counts. If the dialog's current
                // root differs, this task returns without doing anything.
                if (loadingUI !== frameLayoutObj) return

                if (!screen.isResumed) return
                val dialog = screen.dialog
                if (dialog == null || !dialog.isShowing) return

                val upgradeOwner = screen.upgradeOwner()
                // The owner must exist and be eligible, and the offer must still be active. Any
                // failed guard leaves exposureTracked false, so a later run can try again.
                if (upgradeOwner == null || !UpgradeOwner.isEligible(upgradeOwner)) return

                if (!screen.isOfferActive()) return

                val owner = screen.upgradeOwner()
                // The owner is read a second time. A null here is reported through Failures
                // instead of throwing.
                if (owner == null) {
                    Failures.INSTANCE.fail("Required value was null.")
                    return
                }
                val variant = screen.requireArguments().getString("variant")
                val exposureIdArgument = screen.requireArguments().getString("exposureId").orEmpty()
                // offer_window_id is windowDeadline minus 86,400,000, written as a string. A
                // deadline of 186,400,000 gives "100000000", the same number windowId is compared
                // with below.
                val offerWindowId = (screen.requireArguments().getLong("windowDeadline") - 86400000L).toString()
                val upgradePath = screen.requireArguments().getString("path").orEmpty()
                val durationDays = screen.requireArguments().getInt("duration", 0)
                val lifetimePlanId = screen.requireArguments().getString("lifetimePlanId")
                val specialPlanId = screen.requireArguments().getString("specialPlanId").orEmpty()
                val upgradeAmount = screen.requireArguments().getInt("upgradeAmount", 0)
                // Zero or negative amounts and percentages become null and are left out of the
                // payload.
                val regularAmount = screen.requireArguments().getInt("regularAmount", 0).takeIf { it > 0 }
                val currency = screen.requireArguments().getString("currency").orEmpty()
                val entrySource = screen.requireArguments().getString("entrySource").orEmpty()
                val discountPercent = screen.requireArguments().getInt("discountPercent", 0).takeIf { it > 0 }
                val upgradeAccount = owner.accountName()
                val user = UserSessions.currentUser()
                // abtests joins the entries as key:value separated by ", ". It is left out when
                // there is no current user or profile.
                val abTestsRaw = user?.let { ParseUserProfiles.profileOf(it) }
                    ?.let { it.abTests.entries }
                    ?.joinToString { "${it.key}:${it.value}" }

                // This local payload shadows the field for the rest of the branch. experiment_id
                // and variant appear only when a variant argument exists, while missing strings
                // become empty and missing numbers become 0.
                val payload = buildMap<String, Any> {
                    if (variant != null) put("experiment_id", "subscription_upgrade_paywall_v1")
                    put("upgrade_account", upgradeAccount)
                    if (variant != null) put("variant", variant)
                    put("exposure_id", exposureIdArgument)
                    put("offer_window_id", offerWindowId)
                    put("path", upgradePath)
                    put("duration", durationDays)
                    if (lifetimePlanId != null) put("lifetime_plan_id", lifetimePlanId)
                    put("special_plan_id", specialPlanId)
                    put("upgrade_amount", upgradeAmount)
                    if (regularAmount != null) put("regular_amount", regularAmount)
                    put("currency", currency)
                    put("entry_source", entrySource)
                    if (discountPercent != null) put("discount_percent", discountPercent)
                    put("version", "3.8.10")
                    put("flavor", BuildFlavor.CURRENT.name)
                    if (abTestsRaw != null) put("abtests", abTestsRaw)
                }

                val controller = screen.controller.value
                val windowDeadline = screen.requireArguments().getLong("windowDeadline")
                val store = controller.store.value as UpgradeTariffStore
                val ownerKey = owner.ownerId
                val windowId = windowDeadline - 86400000L
                // exposure_id is always put into the map above, so this lookup finds it.
                val exposureId = MapOps.require("exposure_id", payload) as String

                var recorded: Boolean
                // The state read and the write both happen while holding one lock on the store.
                synchronized(store) {
                    val state = store.windowState(ownerKey)
                    recorded = false
                    // Recording needs a saved state for the same window. With no state or a
                    // different window, recorded stays false.
                    if (state != null && state.windowId == windowId) {
                        // A state that already has this exposureId counts as recorded, and nothing
                        // is written.
                        if (state.exposureId == exposureId) {
                            recorded = true
                        } else {
                            val now = System.currentTimeMillis()
                            // The first shownAtMs is kept. A value of 0 means it was never set, so
                            // the current time is used.
                            val shownAt = if (state.shownAtMs != 0L) state.shownAtMs else now
                            val updatedState = UpgradeTariffWindowState(state.windowId, shownAt, state.tag, exposureId)
                            val withShownAt = MapOps.plus(payload, Pair("shown_at_ms", now))
                            // Each payload value becomes a JSON element, including the added
                            // shown_at_ms. Numbers and booleans keep their type, and anything else
                            // is stored as its string.
                            val jsonFields = LinkedHashMap<String, JsonElement>(MapSizing.capacityFor(withShownAt.size))
                            for (entry in withShownAt.entries) {
                                val fieldValue = entry.value
                                jsonFields[entry.key as String] = when (fieldValue) {
                                    is Number -> JsonValues.ofNumber(fieldValue)
                                    is Boolean -> JsonValues.ofBoolean(fieldValue)
                                    else -> JsonValues.ofString(fieldValue.toString())
                                }
                            }
                            val exposureJson = JsonObject(jsonFields)
                            // The window state and the exposure entry are written in one editor.
                            // commit() writes synchronously, and its boolean result becomes
                            // recorded.
                            recorded = store.prefs.edit()
                                .putString(
                                    store.windowStateKey(ownerKey),
                                    store.json.encodeToString(UpgradeTariffWindowState.serializer(), updatedState)
                                )
                                .putString("upgradeTariffExposure.$exposureId", exposureJson.toString())
                                .commit()
                        }
                    }
                }
                if (recorded) {
                    ExposureReporter.flush(controller.store.value as UpgradeTariffStore)
                }

                // exposureTracked takes the outcome, so a skipped or failed write lets a later run
                // try again.
                screen.exposureTracked = recorded
            }

            25 -> {

                // Kind 25 completes the continuation from the payload's get(). Success resumes
                // with Unit. An ExecutionException resumes with its cause, or itself if it has
                // none. Any other Exception resumes as a failure.
                val continuation = target as ResumableContinuation
                try {
                    val value = (payload  as PendingResult)
                    value.get()
                    continuation.resumeWith(Unit)
                } catch (e: ExecutionException) {
                    val throwable = e.cause ?: e
                    continuation.resumeWith(FailureResult(throwable))
                } catch (e: Exception) {
                    continuation.resumeWith(FailureResult(e))
                }

            }

            26 -> {

                val assetPacksExistence = payload as AssetPackTracker
                val packState = target as com.google.android.play.core.assetpacks.bs

                // Notifies each listener with the target state while holding the tracker's lock.
                // The loop runs over a HashSet copy, so a listener that changes the set does not
                // disturb it, and the order is not defined.
                synchronized(assetPacksExistence) {
                    for (listener in HashSet(assetPacksExistence.listeners)) {
                        (listener as StateUpdateListener).onStateUpdate(packState)
                    }
                }

            }

            27 -> {

                val tracker = payload as AssetPackTracker
                val bundle = target as Bundle
                val stateStore = tracker.stateStore

                // Applies the bundle to the state store in a transaction, and fires the change
                // notifier only when the transaction returns true.
                if (stateStore.runInTransaction(
                        StateUpdateCall(stateStore, bundle, 0)
                    ) as Boolean
                ) {
                    tracker.updateNotifier.notifyChanged()
                }

            }

            28 -> {

                val listener = payload as AssetPackListenerRegistry
                val packState = target as com.google.android.play.core.assetpacks.bs
                // Uses the same copy-then-notify pattern as kind 26, but locks the registry
                // instead of a tracker.
                synchronized(listener) {
                    HashSet(
                        listener.listeners
                    ).iterator().forEach {
                        (it as StateUpdateListener).onStateUpdate(packState)
                    }
                }

            }

            else->{
                // Any other kind resolves the auth client's service version. A connected client's
                // version() JSON is parsed, and a disconnected client or any failure gives
                // ServiceVersion(false, "").
                val authComponent = target as IgniteAuthClient

                val ok = run {
                    if (authComponent.isConnected()) {
                        try {
                            val igniteServiceVersionJsonString: String? = authComponent.service.version()
                            val igniteServiceVersionJson = JSONObject(igniteServiceVersionJsonString)
                            return@run ServiceVersions.fromJson(igniteServiceVersionJson)
                        } catch (e: Exception) {
                            // A failure in the remote call or the JSON parsing is tracked and
                            // logged, then falls through to the default version.
                            ErrorTracker.track(
                                IgniteErrorCode.ONE_DT_GENERAL_ERROR,
                                e
                            )

                            DebugLog.error("%s: resolveIgniteServiceVersion : unable to resolve version : %s","IgniteAuthenticationComponent", e.toString())
                        }
                    }
                    ServiceVersion(false, "")
                }


              // The version is stored before the callback is posted to the UI thread, so the
              // callback runs after the field is set.
              authComponent.serviceVersion = ok

              UiThread.handler.post(payload as VersionReadyCallback)


            }

        }
    }

    /**
     * Runs the target task. Whether it returns or throws, the SerialTaskQueue in payload is then
     * asked, under its lock, to schedule the next task.
     */
    private fun runThenRelease() {
        try {
            val payloadRunnable = (target as Runnable)
            payloadRunnable.run()
        } finally {
            synchronized(
                (payload as SerialTaskQueue).lock

            ) {
                (payload as SerialTaskQueue).scheduleNext()
            }
        }
    }

    /**
     * Runs queued tasks one at a time for kinds 19 and 20 until the queue is empty.
     * workerRunningState 4 (RUNNING) marks the queue as claimed by a worker.
     */
    fun drainQueue() {
        // Interrupts seen between tasks are cleared so each task starts uninterrupted, and they
        // are restored when the drain ends.
        var interruptedDuringTask = false
        var hasSetRunning = false
        try {

            while (true) {
                if (kind == 19) {
                    val workQueue = target as SerialWorkQueue
                    synchronized(workQueue.queue) {
                        // The first pass claims the queue. If another worker already holds it,
                        // this one exits at once. Otherwise workerRunCount goes up and the state
                        // becomes 4.
                        if (!hasSetRunning) {
                            if (workQueue.workerRunningState == 4) {
                                // Another worker is already draining the queue
                                return
                            }
                            workQueue.workerRunCount += 1L
                            workQueue.workerRunningState = 4
                            hasSetRunning = true
                        }
                        // The next task is taken under the queue lock and kept in payload, where
                        // toString() can see it. An empty queue sets the state back to 1 and ends
                        // the drain.
                        payload = workQueue.queue.poll() as Runnable?

                        if (payload == null) {
                            workQueue.workerRunningState = 1
                            return
                        }
                    }

                } else {
                    val workQueue = target as OrderedWorkQueue
                    synchronized(workQueue.queue) {
                        if (!hasSetRunning) {
                            if (workQueue.workerRunningState == 4) {
                                // Another worker is already draining the queue
                                return
                            }
                            workQueue.workerRunCount += 1L
                            workQueue.workerRunningState = 4
                            hasSetRunning = true
                        }
                        payload = workQueue.queue.poll() as Runnable?

                        if (payload == null) {
                            workQueue.workerRunningState = 1
                            return
                        }
                    }
                }
                // Thread.interrupted() clears the flag before each task, and any interrupt seen is
                // remembered across the loop.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                // Tasks run outside the queue lock, so new tasks can be queued while one is
                // running.
                try {
                    (payload as Runnable).run()
                } catch (e: Exception) {
                    // For kind 19, RuntimeExceptions are logged at SEVERE and the loop continues,
                    // while other Exceptions are rethrown. For kind 20, every Exception is logged.
                    if (kind == 19) {
                        if (e !is RuntimeException) throw e
                        SerialWorkQueue.LOG.log(
                            Level.SEVERE,
                            "Exception while executing runnable " + payload,
                            e
                        )
                    } else {
                        OrderedWorkQueue.lazyLogger.get().log(
                            Level.SEVERE,
                            "Exception while executing runnable " + payload,
                            e
                        )
                    }
                } finally {
                    // Clearing payload after each task makes toString() report the queue state
                    // again.
                    payload = null
                }
            }
        } finally {
            // Restores any interrupt collected while draining, so the thread still shows as
            // interrupted afterwards.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
