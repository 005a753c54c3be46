package unnamed

import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment

/**
 * The account page's sign-in job (AccountScreenAction 6, started in the page's lifecycle scope under
 * its host's error handler): it opens the sign-in flow (log in or register) through the page's
 * router. Kind 0 is the only kind that is started.
 */
class AccountSuspendBlock(
    val fragment: PersonalAccountFragment,
    completion: kotlin.coroutines.Continuation<Any?>?,
    val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        AccountSuspendBlock(fragment, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as kotlin.coroutines.Continuation<Any?>) as AccountSuspendBlock).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            Log2.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        Errors.throwOnFailure(result)
        label = 1
        StoryRouter.openLoginOrRegister(fragment.router.value)
        return Unit
    }
}
