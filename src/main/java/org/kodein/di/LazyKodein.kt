package org.kodein.di

/** Kodein's lazily built container under its name before Kodein 7 (LazyKodein is LazyDI there). */
typealias LazyKodein = LazyDI
