// What the sign-in router is set up with, as the compiled navigation host names it: the product it runs for.
package ru.evtatia.sdk.auth.router.auth

typealias AuthRouterListener = ProductTypeRoute
