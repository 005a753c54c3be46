// Stand-in for the library pieces that ConfigHolder (a library class the merged TemporalHandler names) holds under the shrinker's names: a remote config and its cache, with only what is constructed; the app makes no ConfigHolder, so nothing here is read.
package unnamed

/** The remote config a [ConfigHolder] is fixed to (the library's, not the app's [unnamed.RemoteConfig]). */
interface HolderRemoteConfig

/** A holder's own config cache of [capacity] entries. */
class ConfigCache(@JvmField val capacity: Int)
