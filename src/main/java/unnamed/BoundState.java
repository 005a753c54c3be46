/*
 * Two enum constants, BoundReached and Finished, with no fields or behaviour.
 */
package unnamed;

public enum BoundState {
    BoundReached,
    Finished
}
