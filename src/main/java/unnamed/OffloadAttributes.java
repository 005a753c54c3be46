/*
 * Holds three offload capability flags. build refuses any state in which the secondary or tertiary
 * flag is set while primary format support is false. isOffloadSupported is true only when the
 * format is supported and at least one of the other two flags is also set.
 */
package unnamed;

public final class OffloadAttributes {
   public boolean isFormatSupported;
   public boolean isSecondaryOffloadSupported;
   public boolean isTertiaryOffloadSupported;

   public OffloadAttributes() {
   }

   public OffloadConfig build() {
      // For example, (false, true, false) is reported as an illegal state, and null is returned if
      // the report returns; (false, false, false) and (true, true, false) both build.
      if (!this.isFormatSupported && (this.isSecondaryOffloadSupported || this.isTertiaryOffloadSupported)) {
         LogHolder.Log2.reportIllegalState("Secondary offload attribute fields are true but primary isFormatSupported is false");
         return null;
      } else {
         return new OffloadConfig(this);
      }
   }

   public boolean isOffloadSupported() {
      boolean anySecondary = this.isTertiaryOffloadSupported;
      if (!anySecondary && !this.isSecondaryOffloadSupported) {
         anySecondary = false;
      } else {
         anySecondary = true;
      }

      // Worked through: (true, false, true) gives anySecondary true, so the result is true; (true,
      // false, false) gives false.
      return anySecondary & this.isFormatSupported;
   }

   public OffloadAttributes(boolean isFormatSupported, boolean isSecondaryOffloadSupported, boolean isTertiaryOffloadSupported) {
      this.isFormatSupported = isFormatSupported;
      this.isSecondaryOffloadSupported = isSecondaryOffloadSupported;
      this.isTertiaryOffloadSupported = isTertiaryOffloadSupported;
   }
}
