package ru.evtatia.sdk.kassa.payments.userAuth

/**
 * The user sign-in logic as the alfapay DispatchingSuspendLambda (its last body) uses it: its
 * interactor's repository gives the user's data for a token. The logic's class is not in the tree;
 * nothing implements it.
 */
interface UserAuthBusinessLogic {
    val interactor: Interactor

    interface Interactor {
        val repository: Repository
    }

    interface Repository {
        fun getData(token: String?): Result<Any?>
    }
}
