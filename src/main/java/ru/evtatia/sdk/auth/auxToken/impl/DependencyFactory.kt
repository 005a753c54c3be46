package ru.evtatia.sdk.auth.auxToken.impl

// The sign-in SDK's one-dependency view-model factory that ActionMapper's kinds 1, 15 and 19 read (the aux-token
// interactor, the country list, the sign-in adapter); its create() is not in the tree and nothing builds it.
// Not unnamed.DependencyFactory, another version's DI module.
class DependencyFactory(@JvmField val dependency: Any?)
