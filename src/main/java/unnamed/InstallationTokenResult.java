/*
 * Immutable value pairing a token string with its expiration and creation timestamps, with
 * value-based equality, hashing and a string form. All three fields take part in equals and
 * hashCode, so the same token with different times counts as a different result.
 */
package unnamed;

public final class InstallationTokenResult {
   public final String token;
   public final long tokenExpirationTimestamp;
   public final long tokenCreationTimestamp;

   public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
      this.token = token;
      this.tokenExpirationTimestamp = tokenExpirationTimestamp;
      this.tokenCreationTimestamp = tokenCreationTimestamp;
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      }
      if(o instanceof InstallationTokenResult) {
         InstallationTokenResult other = (InstallationTokenResult)o;
         // The token must be non-null here and in hashCode, since both dereference it; the
         // timestamps compare by exact value.
         if(this.token.equals(other.token) && this.tokenExpirationTimestamp == other.tokenExpirationTimestamp && this.tokenCreationTimestamp == other.tokenCreationTimestamp) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      int hash = (this.token.hashCode() ^ 0xf4243) * 1000003;
      long expiration = this.tokenExpirationTimestamp;
      long creation = this.tokenCreationTimestamp;
      // Each long is folded to an int by xoring its high and low 32 bits, then mixed into the
      // running hash with the 1000003 multiplier.
      return (int)(creation ^ creation >>> 32) ^ (hash ^ (int)(expiration ^ expiration >>> 32)) * 1000003;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("InstallationTokenResult{token=").append(this.token).append(", tokenExpirationTimestamp=").append(this.tokenExpirationTimestamp).append(", tokenCreationTimestamp=");
      return StringConcat.finish(this.tokenCreationTimestamp, "}", builder);
   }
}
