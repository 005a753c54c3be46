// The sign-in runtime as the routers' destinations look a screen's view model up (ViewModelProvider.get(key,
// ScreenViewModel::class.java)): any RuntimeViewModel, its types unknown to them.
package ru.evtatia.sdk.march

typealias ScreenViewModel = RuntimeViewModel<Any?, Any?, Any?>
