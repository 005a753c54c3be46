// Stand-in for Compose foundation's text context-menu data provider (androidx.compose.foundation.text.contextmenu, newer than the served 1.7.5): nothing implements it, so no menu data is ever asked for.
package unnamed

/** A holder of a text field's context-menu data, as ReferenceInvoker's kind 4 reads it. */
interface TextContextMenuHolder {
    fun getData(): Any?
}
