package unnamed

/** A story character (name, avatar, order) under the name the offline character list gives it. */
typealias CharacterItem = CharacterInfo
