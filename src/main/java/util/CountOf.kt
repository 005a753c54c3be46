package util

import kotlinx.coroutines.flow.StateFlow

/** The count a counter state holds now (the end-of-episode screen reads the coin balance so). */
fun StateFlow<Int>.countOf(): Int = value
