// The local pushes under the name the push service takes them by (issue 5's wave 19): the scheduled pushes App
// starts (LocalPushManager, which MainActivity and the audio service name LocalPushes too).
package fenbenor.me.features.localPushes

typealias LocalPushes = unnamed.LocalPushManager
