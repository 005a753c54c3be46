package unnamed

/*
 * SwitchedAction's case 7: a value with transforms that run in order on one scope (another
 * version's class; nothing in the tree builds one).
 */

/** A value taken by a [StyleChain]. */
interface StyleValue

/** The current value and the transforms (each a function of a [StyleScope]) still to apply. */
interface StyleChain {
    val transforms: List<Any?>

    var current: StyleValue?
}

/** The scope the transforms run on: each reads and replaces [value]. */
class StyleScope(@JvmField var value: StyleValue?)
