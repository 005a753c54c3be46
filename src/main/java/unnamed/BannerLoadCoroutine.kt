/*
 * Shows the chat's native banner through the presenter's ads manager as a resumable step, and
 * finishes with Unit. invoke builds a fresh copy bound to the given continuation and runs
 * invokeSuspend on it. The first pass hands the banner view to showNativeBanner and returns the
 * suspension marker if that call suspends. A resumed pass only rethrows a failed result.
 */
package unnamed

import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import kotlin.Unit
import kotlin.jvm.internal.Ref

class BannerLoadCoroutine(
    @JvmField val owner: ChatBannerPresenter,
    @JvmField val bannerRef: Ref.ObjectRef<*>,
    completion: TaskContinuation?,
) : SuspendTask(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        return BannerLoadCoroutine(owner, bannerRef, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (this.create(p1, p2 as TaskContinuation?) as BannerLoadCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val ads = this.owner.adsManager.value as AdsManager
                // bannerRef must already hold a BannerHolder here, or the cast throws.
                val banner: NativeBannerView = (this.bannerRef.element as BannerHolder).bannerView
                // label moves to 1 before the call, so a later resume goes to the second branch
                // instead of showing the banner again.
                this.label = 1
                if (ads.showNativeBanner(banner, "native chat banner", this) == suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                Failures.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
