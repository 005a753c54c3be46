package adapters

/** The account selection screen's server calls; they are not in the tree and nothing implements it. */
interface AdapterDelegate
