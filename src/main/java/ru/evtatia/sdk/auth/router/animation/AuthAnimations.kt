// AuthScreensKt's name for the sign-in navigation's transitions (the default slides).
package ru.evtatia.sdk.auth.router.animation

typealias AuthAnimations = RouteAnimations
