package unnamed

/**
 * The first poll dialog's content in the Compose compiler's form (composer, changed): the poll
 * screen of the dialog (MultiLambda2's case [index]; its edit and save actions take the fragment).
 */
class IndexedComposable(val fragment: FirstPollDialogFragment, val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = MultiLambda2(fragment, index).invoke(composer, changed)
}
