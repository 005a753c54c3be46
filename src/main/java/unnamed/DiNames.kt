package unnamed

/*
 * Names that the files give to Kodein's own types (org.kodein.di).
 */
typealias DI = org.kodein.di.DI
typealias DIAware = org.kodein.di.DIAware
typealias DiContainer = org.kodein.di.DI
typealias HasDi = org.kodein.di.DIAware
typealias DependencyAware = org.kodein.di.DIAware
typealias LazyDiContainer = org.kodein.di.LazyDI
typealias LazyDependencies = org.kodein.di.LazyDI

typealias DiRetrieval = DiExtensions
typealias DependencyInitializer = DiInit
typealias DiInstances = DiExtensions
typealias DiInjection = DiExtensions
typealias DiBindings = DiExtensions
typealias InstanceDelegates = DiExtensions
/** The DI container under the short name that some files give it. */
typealias ec3 = org.kodein.di.DI
