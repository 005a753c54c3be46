/*
 * A name and value pair; getClass() rejects a null name, while the value may be null.
 */
package unnamed;

public final class NamePair {
    public final String name;
    public final String value;

    public NamePair(String str, String str2) {
        str.getClass();
        this.name = str;
        this.value = str2;
    }
}
