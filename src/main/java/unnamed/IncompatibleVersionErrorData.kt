/*
 * Records the found, compiler, language and expected versions with the file path and class id.
 */
package unnamed

public data class IncompatibleVersionErrorData<out T : Any>(
    public val actualVersion: T,
    public val compilerVersion: T?,
    public val languageVersion: T?,
    public val expectedVersion: BinaryMetadataVersion,
    public val filePath: String,
    public val classId: ClassId
)
