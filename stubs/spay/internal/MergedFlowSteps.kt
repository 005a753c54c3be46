// Stands in for kotlinx flow operators merged by the shrinker that the SDK's state view model (FlowHolder) chains:
// a map, a filter and a view-model-scoped step, each chosen by kind; their bodies are not in the tree, so the
// flows emit nothing.
package spay.internal

import unnamed.MergedFlow

class MapFlow(@JvmField val source: Any?, @JvmField val kind: Int) : MergedFlow()

class FilterFlow(@JvmField val source: Any?, @JvmField val kind: Int) : MergedFlow()

class ScopedFlow(@JvmField val source: Any?, @JvmField val owner: Any?, @JvmField val kind: Int) : MergedFlow()
