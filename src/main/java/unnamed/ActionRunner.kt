/*
 * Runs one of 30 fixed actions against a single target object and exposes it as a no-argument
 * function. Each call to invoke casts target to the type that kind expects and then does that
 * branch's work. A target of the wrong type fails with ClassCastException at call time, not at
 * construction. Kinds 0 to 28 each have their own branch, and every other kind falls through to
 * the last branch. Some branches return a computed value and others return Unit, so the caller
 * must know which kind it built.
 */
package unnamed

import android.app.RemoteAction
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.ui.PlayerView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * target is typed as Any and only cast inside invoke, so the pairing of kind and target is never
 * checked when the object is created.
 */
class ActionRunner(
    val target: Any,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> ead.c(target as t0g)
            1 -> {
                val owner = target as LifecycleOwnerRef
                // The new LifecycleDestroyObserver is built from the same owner whose lifecycle it
                // joins, with 0 as its second argument.
                owner.lifecycle.addObserver(LifecycleDestroyObserver(owner, 0))
                Unit
            }
            2 -> {
                val core = target as sed
                val opts = btf.x(core, f5b.a) as jl?
                core.A = opts
                // A and B are set together from the one result of btf.x: B gets a new il built
                // from a, b, c and d, and both become null when btf.x returns null.
                core.B = opts?.let {
                    il(it.a, it.b, it.c, it.d)
                }
                Unit
            }
            3 -> {
                val tracker = target as VisibilityTracker
                // If collecting throws, the listeners are detached first and the same throwable is
                // then rethrown, so the caller still sees the original error.
                try {
                    tracker.collectVisibleItems()
                } catch (e: Throwable) {
                    tracker.detachListeners()
                    throw e
                }
                Unit
            }
            4 -> {
                val wrap = target as znd
                // j becomes 0 when i is null; otherwise l.value must be a Number or the cast
                // throws.
                wrap.j = wrap.i?.let { inner ->
                    (inner.l.value as Number).toLong()
                } ?: 0L
                Unit
            }
            5 -> {
                val data = target as frd
                nx6.y(data, data.k)
            }
            6 -> {
                val list = target as ArrayList<*>
                // Only element 0 is read, so an empty list throws IndexOutOfBoundsException.
                list[0].let { (it as k78).classifier }
            }
            7 -> {
                val host = target as FragmentStateHolder
                host.requireActivity().finish()
            }
            8 -> {
                val view = target as PlayerView
                view.setEnabled(true)
            }
            9 -> {
                val node = target as dtd
                val arg = node.k
                val cache = node.l_3
                // A non-null k is passed to gw6 together with l_3; a null k wraps l_3 alone in a
                // StringHolder.
                if (arg != null) gw6(cache, arg) else StringHolder(cache)
            }
            10 -> {
                val fn = target as osd
                fn.invoke()
                Unit
            }
            11 -> {
                val fn = target as ActionRunner
                // Chains to another ActionRunner, which runs its own branch and whose result is
                // dropped in favour of Unit.
                fn.invoke()
                Unit
            }
            12 -> {
                val holder = target as twd
                val d = holder.d
                // v is the raw long inside the f3e value; the branch returns holder.b.b's result,
                // or null when v matches the sentinel or f3e.e accepts it.
                val v = ((d as m6e).value as f3e).a
                // both packed halves NaN: no value set
                if (v != 9205357640488583168L && !f3e.e(v)) {
                    holder.b.b(v)
                } else null
            }
            13 -> {
                val layer = target as hzd
                layer.a()
            }
            14 -> {
                val state = target as xzd
                state.c
            }
            15 -> {
                val q = target as u6e
                // The body runs under q.g's monitor with c as a guard. The monitor is reentrant,
                // so a nested call on the same thread still enters it, but it finds c already true
                // and skips the pass. The finally clears c even when a callback throws. The outer
                // loop repeats whole passes for as long as q.c() returns true.
                do {
                    synchronized(q.g) {
                        if (!q.c) {
                            q.c = true
                            try {
                                val list = q.f
                                val wa = list.b
                                val size = list.d
                                // For each of the first d entries in f, walks gen.a one long at a
                                // time, each long packing eight one-byte slot markers. Every
                                // occupied key is handed to ge.a, and gen.e() is called
                                // afterwards.
                                for (i in 0 until size) {
                                    val ge = wa[i] as t6e
                                    val gen = ge.g
                                    val gids = ge.a
                                    val gkeys = gen.b
                                    val gsets = gen.a
                                    // lastGroup is two less than the array length, so an array
                                    // shorter than two skips the walk, but gen.e() still runs.
                                    val lastGroup = gsets.size - 2
                                    if (lastGroup >= 0) {
                                        var li = 0
                                        while (true) {
                                            var bits = gsets[li]
                                            // a group of eight slots is skipped only when none holds an entry
                                            if ((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                                // slots is 8 for every group before the last and 7
                                                // for the last. At li == lastGroup the difference is
                                                // 0, its inverse is -1, and ushr 31 gives 1. For li
                                                // < lastGroup the difference is negative, its
                                                // inverse is non-negative, and the shift gives 0.
                                                val slots = 8 - ((li - lastGroup).inv() ushr 31)
                                                for (bi in 0 until slots) {
                                                    // A slot counts only when its low byte has the top
                                                    // bit clear. The key index is li * 8 + bi, so slot 3
                                                    // of group 2 reads gkeys[19].
                                                    if ((bits and 0xFFL) < 128L) {
                                                        gids.invoke(gkeys[(li shl 3) + bi])
                                                    }
                                                    bits = bits shr 8
                                                }
                                                // Only the last group can have fewer than 8 slots,
                                                // so a short group ends the walk. A last group
                                                // skipped by the test above ends it through the
                                                // lastGroup check instead.
                                                if (slots != 8) break
                                            }
                                            if (li == lastGroup) break
                                            li++
                                        }
                                    }
                                    gen.e()
                                }
                            } finally {
                                q.c = false
                            }
                        }
                    }
                } while (q.c())
                Unit
            }
            16 -> {
                val f = target as StoriesByAuthorFragment
                val name = f.authorString
                val factory = ege()
                factory.a = f
                factory.b = name
                // ege is built with the fragment and its author string and wrapped as kind 15 of a
                // MultiCaseFunction0. The lazy returned for the two class wrappers is read through
                // property h[0], and its value is returned as lge.
                val vmlazy = ViewModelDelegateFactory.a(
                    f,
                    ClassTypeWrapper(ClassLookup.c(StoriesByAuthorFragment.AuthorStoriesFactory(0).a)!!, ege::class.java),
                    ClassTypeWrapper(ClassLookup.c(StoriesByAuthorFragment.AuthorViewModelFactory(0).a)!!, lge::class.java),
                    null,
                    MultiCaseFunction0(factory, 15)
                )
                (vmlazy.a(null, StoriesByAuthorFragment.h[0]) as cre).value as lge
            }
            17 -> {
                val client = target as StoryTransferClient
                // Builds a client from client's builder with call and read timeouts of 10 seconds
                // each and returns it; nothing is stored on the target.
                client.client.newBuilder()
                    .callTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build()
            }
            18 -> {
                val viewer = target as nve
                // E is cleared before the viewer goes to the three helpers in this order, and the
                // branch returns true. Branch 22 runs the same sequence for s0f with B.
                viewer.E = null
                g18.r(viewer)
                nx6.z(viewer)
                ln0.D(viewer)
                true
            }
            19 -> {
                val action = target as RemoteAction
                uxb.k(action)
            }
            20 -> {
                val state = target as nwe
                if (state.o) {
                    ttd.l(state)
                } else {
                    xve.b
                }
            }
            21 -> {
                val bounds = target as fm7
                val value = bounds.c()
                bm7(value)
            }
            22 -> {
                val viewer = target as s0f
                viewer.B = null
                g18.r(viewer)
                nx6.z(viewer)
                ln0.D(viewer)
                true
            }
            23 -> {
                val btn = target as j5f
                // Q receives the negation of P, so a P of true sends false.
                btn.Q.invoke(!btn.P)
                Unit
            }
            24 -> {
                val f = target as UpgradeTariffPaywallFragment
                f.dismiss()
                Unit
            }
            25 -> {
                val owner = target as iqf
                val binding = owner.e
                (binding.d as CoordinatorLayout).removeView(binding.c)
                Unit
            }
            26 -> {
                val fragment = target as WhiteShowcaseFragment
                val sd = fragment.m()
                val holder = wtc(sd)
                kld(holder)
            }
            27 -> {
                val holder = target as kdg
                ut5.a(holder)
                Unit
            }
            28 -> {
                val holder = target as ydg
                val db = holder.c
                val context = holder.a
                // The bv7 cancellation runs only on API level 34 and above, while the JobScheduler
                // pass below runs on every level.
                if (Build.VERSION.SDK_INT >= 34) {
                    bv7.b(context).cancelAll()
                }
                val scheduler = context.getSystemService("jobscheduler") as JobScheduler
                val jobs = xre.e(context, scheduler)
                // A null or empty job list skips the loop; otherwise each JobInfo id is passed to
                // xre.c with the same scheduler.
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs as List<JobInfo>) {
                        xre.c(scheduler, info.id)
                    }
                }
                (i0h.W(db.f().a, false, true, zxf(17)) as Number).toInt()
                // jdd.b runs last, after the job pass and the i0h.W call on db.
                jdd.b(holder.b, db, holder.e)
                Unit
            }
            else -> {
                // Every kind above 28, and every negative kind, reaches this branch, so target
                // must be this manager type for them. d is set to false before loadAd is called
                // with c.
                val manager = target as YandexInterstitialManager
                manager.d = false
                manager.b.loadAd(manager.c)
                Unit
            }
        }
    }
}
