// A merged suspend lambda of the sign-in SDK, by kind, in AcceptTermsLambda's form. Kind 27 is the VK ID screen's start
// source (StateMapper kind 12: the VK ID component and the view model factory): it starts the VK ID SDK with the OAuth
// keys (app.spay.po kind 19, whose body is lost) and ends with the SDK's result as the first action
// (VkIdBusinessLogic.transformInitVkSdk). That start is not in the tree: the source fails, and the failure goes to the
// screen's failure notice (no sign-in).
package unnamed


class DispatchingSuspendLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    completion: Continuation2?,
    @JvmField val kind: Int,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    override fun create(completion: kotlin.coroutines.Continuation<Any?>): Continuation2 =
        DispatchingSuspendLambda(first, second, completion, kind)

    override fun invoke(p1: Any?): Any? = DispatchingSuspendLambda(first, second, p1 as Continuation2?, kind).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        CommonUtils.throwIfFailed(result)
        throw NotImplementedError("lost: the VK ID SDK start (kind $kind)")
    }
}
