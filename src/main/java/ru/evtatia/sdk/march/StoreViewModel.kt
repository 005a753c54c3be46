// The sign-in runtime under the name the phone confirmation controller looks it up by.
package ru.evtatia.sdk.march

typealias StoreViewModel<S, A, E> = RuntimeViewModel<S, A, E>
