package spay.internal

import unnamed.SharedValueFlow

/** The SPay SDK's state repository with what the binding error screen reads: the binding's state. Its class is not in the tree. */
interface StateRepositoryImpl : StateRepository {
    val bindingState: SharedValueFlow
}
