/*
 * Callback with two outcomes, neither of which carries any data.
 */
package unnamed;

public interface ResultCallback3 {
    void onSuccess();

    void onFailure();
}
