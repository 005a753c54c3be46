package adapters

/** The e-mail entry screen's server calls; they are not in the tree and nothing implements it. */
interface AdapterInteractor
