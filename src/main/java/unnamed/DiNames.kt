package unnamed

/*
 * Names that the files give to Kodein's own types (org.kodein.di).
 */
typealias DI = org.kodein.di.DI
typealias DIAware = org.kodein.di.DIAware

typealias DiRetrieval = DiExtensions
typealias DependencyInitializer = DiInit
typealias DiInstances = DiExtensions
typealias DiInjection = DiExtensions
typealias DiBindings = DiExtensions
typealias InstanceDelegates = DiExtensions
