// Not part of Compose: the release build's shrinker gave Compose's mutableStateOf this short name,
// and the decompiled code calls it here. e is mutableStateOf with the structural equality policy.
package androidx.compose.runtime

object e {
    @JvmStatic
    fun <T> e(value: T): MutableState<T> = mutableStateOf(value)

    /** mutableStateOf with the given equality policy. */
    @JvmStatic
    fun <T> d(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    /** mutableIntStateOf. */
    @JvmStatic
    fun b(value: Int): MutableIntState = mutableIntStateOf(value)
}
