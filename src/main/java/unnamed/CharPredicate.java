package unnamed;

/**
 * Predicate over single characters; boxed {@link Character} input is unboxed and passed to
 * {@link #matchesChar}.
 */
public abstract class CharPredicate implements MatchPredicate {
  /**
   * Returns {@code true} if the input character matches.
   */
  public abstract boolean matchesChar(char c);

  @Override
  public final boolean apply(java.lang.Object input) {
    return matchesChar(((Character) input).charValue());
  }
}
