/*
 * Builds a parser object for a fixed index, each one constructed with the shared
 * ComponentRegistry. The index selects the class every time invoke runs, so each call returns a
 * new instance rather than a cached one.
 */
package unnamed

class ServiceFactory(val services: ComponentRegistry, val index: Int) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            0 -> ComponentParser0(services)
            1 -> ComponentParser1(services)
            2 -> ComponentParser2(services)
            3 -> ComponentParser3(services)
            4 -> ComponentParser4(services)
            5 -> ComponentParser5(services)
            6 -> ComponentParser6(services)
            7 -> ComponentParser7(services)
            8 -> ComponentParser8(services)
            9 -> ComponentParser9(services)
            10 -> ComponentParser10(services)
            11 -> ComponentParser11(services)
            12 -> ComponentParser12(services)
            13 -> ComponentParser13(services)
            14 -> ComponentParser14(services)
            15 -> ComponentParser15(services)
            16 -> ComponentParser16(services)
            17 -> ComponentParser17(services)
            18 -> ComponentParser18(services)
            19 -> ComponentParser19(services)
            20 -> ComponentParser20(services)
            21 -> ComponentParser21(services)
            22 -> ComponentParser22(services)
            // Indices 23 and 26 share IndexedComponentParser and are told apart by its second
            // argument, 0 or 1.
            23 -> IndexedComponentParser(services, 0)
            24 -> ComponentParser24(services)
            25 -> ComponentParser25(services)
            26 -> IndexedComponentParser(services, 1)
            27 -> ComponentParser27(services)
            28 -> ComponentParser28(services)
            else -> ComponentParser29(services)
        }
}
