// The sign-in flow's navigation commands (the face both nav hosts' actions give the screens) under the name the
// auth destinations take them by.
package ru.evtatia.sdk.auth.router.auth

typealias NavigationActions = DefaultNavigationActions
