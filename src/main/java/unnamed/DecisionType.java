/*
 * Four decision kinds, each carrying its lowercase string in value.
 */
package unnamed;

public enum DecisionType {
    PICK("pick"),
    SUBMIT("submit"),
    CANCEL("cancel"),
    ABANDON("abandon"),
    ;
    
    DecisionType(String value) {
        this.value = value;
    }
    public final String value;
}
