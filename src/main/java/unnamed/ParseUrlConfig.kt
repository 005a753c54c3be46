/*
 * Immutable value holding a url, an app key and a config name, with data-class equality and copy.
 */
package unnamed

data class ParseUrlConfig(val url: String, val appKey: String, val configName: String)
