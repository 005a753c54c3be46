// Not part of Compose: the release build's shrinker gave ProvidableCompositionLocal this short name,
// and the decompiled code names it here (the image loader's composition local).
package androidx.compose.runtime

typealias d = ProvidableCompositionLocal<Any?>
