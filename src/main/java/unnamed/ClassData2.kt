/*
 * Bundles four read-only values in a data class whose toString prints them under the ClassData
 * label.
 */
package unnamed

data class ClassData2(
    val nameResolver: ut9,
    val classProto: scc,
    val metadataVersion: av0,
    val sourceElement: t7e
) {
    override fun toString(): String =
        "ClassData(nameResolver=$nameResolver, classProto=$classProto, metadataVersion=$metadataVersion, sourceElement=$sourceElement)"
}
