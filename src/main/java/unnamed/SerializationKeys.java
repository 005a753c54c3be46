/*
 * Two shared SampleTable constants built from short key strings.
 */
package unnamed;

public abstract class SerializationKeys {
    public static final SampleTable encodingFlags = SampleTable.of("ef");
    public static final SampleTable typeValue = SampleTable.of("ty", "v");
}
