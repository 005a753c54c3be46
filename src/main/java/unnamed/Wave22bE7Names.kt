package unnamed

/*
 * Wave 22b (e7): names that the listed files of part e7 use, joined to the library classes they stand for.
 */

/** Kotlin's Random, the base of SerializableDelegate (a copy of Random.Default, which hands every draw to Default). */
typealias RandomBase = kotlin.random.Random
