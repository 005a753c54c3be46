/*
 * Abstract holder whose only member is a shared TaggedLogger constant.
 */
package unnamed;

public abstract class VerificationUtils {
   public static final TaggedLogger LOG = new TaggedLogger("PhoneskyVerificationUtils", 2);
}
