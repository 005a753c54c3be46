// Stand-in for a Compose scope that SwitchCallback's kind 1 sets one float on (the library's shrunk internal; nothing builds it here).
package unnamed

/** A scope holding one animated float value. */
interface Canvas2 {
    fun setValue(value: Float)
}
