/*
 * The two actions a rating dialog can take: rate, or thank the user.
 */
package unnamed;

public enum RateDialogAction {
    Rate,
    ThankYou;

    private RateDialogAction() {
    }
}
