// The sign-in runtime as the wait-confirmation sheet sees it: its states (S) and effects (E); it hands it no action.
package ru.evtatia.sdk.march

typealias StateViewModel<S, E> = RuntimeViewModel<S, Any?, E>
