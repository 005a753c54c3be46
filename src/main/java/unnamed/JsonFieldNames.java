package unnamed;

public abstract class JsonFieldNames {
    /**
     * Fixed list of short JSON keys, built once when the class loads.
     */
    public static final FieldNameList FIELD_NAMES = FieldNameList.of("nm", "p", "s", "hd", "d");
}
