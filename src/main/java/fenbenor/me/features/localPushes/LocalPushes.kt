// The local pushes under the name the push service takes them by: the scheduled pushes App
// starts (LocalPushManager, which MainActivity and the audio service name LocalPushes too).
package fenbenor.me.features.localPushes

typealias LocalPushes = unnamed.LocalPushManager
