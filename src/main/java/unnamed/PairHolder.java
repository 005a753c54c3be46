/*
 * Holds one FirstItem and one SecondItem in final fields set by the constructor.
 */
package unnamed;

public final class PairHolder {

    public final FirstItem first;

    public final SecondItem second;

    public PairHolder(FirstItem firstItem, SecondItem secondItem) {
        this.first = firstItem;
        this.second = secondItem;
    }
}
