package unnamed;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface Resizer {
   Modifier2 resize(Modifier2 modifier, float value, boolean flag);
}
