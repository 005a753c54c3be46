/*
 * Holds one Animation as its source on top of SourceHolderBase.
 */
package unnamed;

public final class SourceHolder3 extends SourceHolderBase {
   public final Animation source;

   public SourceHolder3(Animation source) {
      this.source = source;
   }
}
