// The sign-in utilities' names that the screens give under another name.
package ru.evtatia.sdk.auth.utils

/** SwitchFunction's keyboard-layout effect handle: GlobalLayoutListenerEffect (kind 0 takes the global-layout listener off). */
typealias LayoutListenerDisposable = GlobalLayoutListenerEffect
