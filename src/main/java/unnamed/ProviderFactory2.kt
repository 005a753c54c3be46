/*
 * Builds a new provider or serializer around owner on each invoke, choosing the class by the index
 * fixed at construction. Indices 0 to 28 each map to one branch. Indices 5, 8, 14 and 20 yield
 * IndexedProvider with 18, 19, 20 and 21. Any other index, including negatives, falls back to
 * IndexedProvider(owner, 22).
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ProviderFactory2(@JvmField val owner: ComponentRegistry, index: Int) : Lambda<Any>(0), () -> Any {

    @JvmField
    val index: Int
    /**
     * Example: index 8 returns IndexedProvider(owner, 19), and index 29 returns
     * IndexedProvider(owner, 22).
     */
    override fun invoke(): Any = when (index) {
        0 -> SpeedSerializer(owner)
        1 -> BeforeAfterSerializer(owner)
        2 -> SplitSerializer(owner)
        3 -> SliderSerializer(owner)
        4 -> StartSerializer(owner)
        5 -> IndexedProvider(owner, 18)
        6 -> TopProvider(owner)
        7 -> TopSerializer(owner)
        8 -> IndexedProvider(owner, 19)
        9 -> StartProvider(owner)
        10 -> StartSerializer2(owner)
        11 -> BottomSerializer(owner)
        12 -> TopSerializer2(owner)
        13 -> RightSerializer(owner)
        14 -> IndexedProvider(owner, 20)
        15 -> SpeedSerializer2(owner)
        16 -> StartTopProvider(owner)
        17 -> BottomEndSerializer(owner)
        18 -> RightEndSerializer(owner)
        19 -> EndProvider(owner)
        20 -> IndexedProvider(owner, 21)
        21 -> ModifierBoundProvider(owner)
        22 -> AlignSerializer(owner)
        23 -> HorizontalSerializer(owner)
        24 -> ChainStyleSerializer(owner)
        25 -> ItemSerializer(owner)
        26 -> ItemBoundProvider(owner)
        27 -> GuidelineSerializer(owner)
        28 -> MeasureBoundProvider(owner)
        else -> IndexedProvider(owner, 22)
    }

    init {
        this.index = index
    }
}
