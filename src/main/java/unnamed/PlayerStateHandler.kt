package unnamed

import fenbenor.me.features.audio.AudioService

/** The audio service's player state holder; the service reads none of its members. */
class PlayerStateHandler(val service: AudioService)
