package unnamed

/** The age check's answer (AccountSession.checkAgeAccess) under the audio service's name. */
typealias AccessDecision = AgeAccess
