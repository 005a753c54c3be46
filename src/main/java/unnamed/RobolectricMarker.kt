package unnamed

/** Made only when the build fingerprint says the code runs under Robolectric (see robolectricMarker). */
class RobolectricMarker
