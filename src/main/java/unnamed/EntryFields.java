package unnamed;

/** The two fields a map entry is encoded as (MapEntryEncoder): its key, then its value. */
public final class EntryFields {
    public static final FieldKey KEY = FieldKey.of("key");
    public static final FieldKey VALUE = FieldKey.of("value");

    private EntryFields() {
    }
}
