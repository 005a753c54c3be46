/*
 * Transition kinds slide, fade and none, each with its string value and shared d15 helpers.
 */
package unnamed;

public enum TransitionType {

    SLIDE("slide"),
    FADE("fade"),
    NONE("none");

    public static final d15 typeParser = d15.o;
    public static final d15 typeValidator = d15.n;

    public final String value;

    private TransitionType(String value) {
        this.value = value;
    }
}
