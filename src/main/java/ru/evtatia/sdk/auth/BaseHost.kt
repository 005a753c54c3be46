// The host of the sign-in service's own pages that the screens link to (the offers, help and feedback pages); nothing
// in the tree sets it, so the links carry no host. offersLink is the host as the offers' text takes it.
package ru.evtatia.sdk.auth

var baseHost: String = ""

val offersLink: Lazy<String> = lazy { baseHost }
