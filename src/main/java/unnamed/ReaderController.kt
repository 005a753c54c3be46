package unnamed

/** SwitchedAction's case 15: the reader that is closed before the screen goes back (another version's class; nothing builds one). */
interface ReaderController {
    fun close()
}
