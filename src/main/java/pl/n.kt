// The release build's short name for the channel the auth screens send their notices through.
package pl

typealias n = kotlinx.coroutines.channels.Channel<Any?>
