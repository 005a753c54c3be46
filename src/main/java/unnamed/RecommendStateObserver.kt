package unnamed

/** The recommendations tab's observer of its model's state (the merged callback's form): [fragment] shows each state. */
@Suppress("FunctionName")
fun ResultCallback2(fragment: RecommendFragment): (RecommendUiState) -> Unit = { fragment.onRecommendState(it) }
