package unnamed

/** Another version's account-deletion dialogs (ActionClickListener case 1): the table of their delegated properties, none here. */
object AccountDeletionDialogs {
    @JvmField
    val delegatedProperties: Array<ComposeKey> = arrayOf()
}
