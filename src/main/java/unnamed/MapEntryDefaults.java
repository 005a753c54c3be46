/*
 * Holds one shared protobuf lite map-entry default with STRING key and value types and
 * empty-string defaults for both.
 */
package unnamed;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MapEntryDefaults {
    public static final MapEntryLite STRING_ENTRY_DEFAULT =
            MapEntryLite.newDefaultInstance(
                    WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");

}
