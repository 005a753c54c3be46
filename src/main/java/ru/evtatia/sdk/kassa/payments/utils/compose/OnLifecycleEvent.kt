// The payment screens' OnLifecycleEvent helper as its DisposableEffect body (StateMapper kind 20): while the effect is
// in the composition, the current lifecycle owner's events go to the current handler (both kept as remembered states,
// in the order the effect captures them: the owner, then the handler).
@file:JvmName("OnLifecycleEventKt")

package ru.evtatia.sdk.kassa.payments.utils.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun b(
    owner: State<LifecycleOwner>,
    handler: State<(LifecycleOwner, Lifecycle.Event) -> Unit>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val lifecycle = owner.value.lifecycle
    val observer = LifecycleEventObserver { source, event -> handler.value(source, event) }
    lifecycle.addObserver(observer)
    return scope.onDispose { lifecycle.removeObserver(observer) }
}
