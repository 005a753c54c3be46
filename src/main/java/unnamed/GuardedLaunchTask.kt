/*
 * Packs the arguments of one of two deferred actions into a no-argument function, and the
 * constructor used fixes state, which chooses what invoke runs. State 0 starts a coroutine in the
 * cover view model's scope at most once per shared BooleanRef. State 1 forwards the stored values
 * to f71.a and returns its result. Fields are typed loosely and cast back inside invoke, so each
 * constructor's values only fit the branch its state selects.
 */
package unnamed

import kotlin.jvm.internal.Ref
import org.json.JSONObject
import yads.f71
import yads.gs2
import yads.j71

class GuardedLaunchTask : Function0<Any?> {
    constructor(
        firstArg: Ref.BooleanRef,
        secondArg: CoverViewModel,
        index: Int,
        tag: String,
        thirdArg: QueryParams,
    ) {
        this.state = 0
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.index = index
        this.tag = tag
        this.thirdArg = thirdArg
    }

    /**
     * Takes thirdArg before tag, unlike the first constructor; invoke passes them to f71.a in this
     * same order.
     */
    constructor(
        firstArg: j71,
        secondArg: JSONObject,
        index: Int,
        thirdArg: gs2,
        tag: String
    ) {
        this.state = 1
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.index = index
        this.tag = tag
        this.thirdArg = thirdArg
    }

    val state: Int
    val firstArg: Any?
    val secondArg: Any
    val index: Int
    val tag: String
    val thirdArg: Any

    override fun invoke(): Any? {
        when (this.state) {
            0 -> {
                val guardFlag = this.firstArg as Ref.BooleanRef
                val coverViewModel = this.secondArg as CoverViewModel
                val queryParams = this.thirdArg as QueryParams

                // Launch only once
                if (guardFlag.element) {
                    return Unit
                }

                // The flag is set before launching, so any later invoke sharing this flag returns
                // early, even while the first coroutine is still running.
                guardFlag.element = true

                CoroutineBuilders.launch(
                    ViewModelScopes.scopeOf(coverViewModel),
                    null,
                    null,
                    SuspendStateMachine3(
                        coverViewModel,
                        index,
                        tag,
                        queryParams,
                        null,
                        1,
                    ),
                    3,
                )

                return Unit
            }
            else -> {
                return f71.a(
                    this.firstArg as j71,
                    this.secondArg as JSONObject,
                    this.index,
                    this.thirdArg as gs2,
                    this.tag
                )
            }
        }
    }
}
