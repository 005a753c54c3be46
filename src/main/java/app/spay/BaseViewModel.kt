package app.spay

/**
 * A SPay SDK view model as SdkFlowCoroutine's view-model bodies (6, 18, 24, 27) take it; the view
 * models' classes are not in the tree, so nothing implements it.
 */
interface BaseViewModel
