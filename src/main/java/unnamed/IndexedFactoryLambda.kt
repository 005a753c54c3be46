/*
 * Builds, on each invoke, a new component selected by a fixed index and constructed with the owner
 * registry. Component11 serves indexes 11, 17 and 20, told apart by its second argument 0, 1 or 2.
 */
package unnamed

// Creates the instance selected by index, bound to the owner.
class IndexedFactoryLambda(private val owner: ComponentRegistry, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        // Any index outside 0 to 28, negatives included, falls through to the else branch and
        // yields Component29.
        return when (index) {
            0 -> ParticleOrSolidSerializer(owner)
            1 -> Component1(owner)
            2 -> Component2(owner)
            3 -> Component3(owner)
            4 -> Component4(owner)
            5 -> Component5(owner)
            6 -> Component6(owner)
            7 -> Component7(owner)
            // Only this branch and the Component11 branches pass a second constructor argument.
            8 -> Component8(owner, 29)
            9 -> Component9(owner)
            10 -> Component10(owner)
            11 -> Component11(owner, 0)
            12 -> Component12(owner)
            13 -> ModalityEntityConverter(owner)
            14 -> Component14(owner)
            15 -> Component15(owner)
            16 -> Component16(owner)
            17 -> Component11(owner, 1)
            18 -> Component18(owner)
            19 -> Component19(owner)
            20 -> Component11(owner, 2)
            21 -> ExpressionSerializer(owner)
            22 -> Component22(owner)
            23 -> Component23(owner)
            24 -> ValueSerializer(owner)
            25 -> Component25(owner)
            26 -> Component26(owner)
            27 -> Component27(owner)
            28 -> Component28(owner)
            else -> Component29(owner)
        }
    }
}
