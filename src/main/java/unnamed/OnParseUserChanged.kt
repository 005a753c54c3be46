/*
 * Dispatches the signed-in flag as an event. Only when the user is signed in does it then run a
 * user sync on the background dispatcher.
 */
package unnamed

import com.parse.ParseUser

suspend fun onParseUserChanged (

  user : ParseUser,

  signedIn : Boolean

) {

  EventDispatcher.dispatch (

    DeviceVariantInfo ( signedIn )
  )

  if ( !signedIn ) return

  CoroutineBuilders.switchContext (

    DispatcherHolder.background,

    ParseUserSyncBlock ( user, null )
  )
}
