/*
 * Creates a y65 node whose p is this element's focusRequester; on update, b() calls j with the
 * node on the old p's a, reassigns p, then calls b on the new requester's a.
 */
package unnamed

private data class FocusRequesterElement(val focusRequester: v65) :
    w78() {
    override fun a(): s78 {
        return y65().apply { p = this@FocusRequesterElement.focusRequester }
    }

    override fun b(node: s78) {
        node as y65
        // Перенести узел из прежнего focusRequester в текущий.
        val currentFocusRequester = node.p
        currentFocusRequester.a.j(node)
        node.p = focusRequester
        focusRequester.a.b(node)
    }
}
