/*
 * Immutable path command recording an arc: two radii, a rotation theta, two boolean flags and an
 * arcStartDx/arcStartDy offset. It behaves as a value, since equals, hashCode and toString all
 * cover the same seven fields in declaration order.
 */
package unnamed;

public final class RelativeArcTo extends PathCommand {
   public final float horizontalEllipseRadius;
   public final float verticalEllipseRadius;
   public final float theta;
   public final boolean isMoreThanHalf;
   public final boolean isPositiveArc;
   public final float arcStartDx;
   public final float arcStartDy;
   public RelativeArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartDx, float arcStartDy) {
      super(3);
      this.horizontalEllipseRadius = horizontalEllipseRadius;
      this.verticalEllipseRadius = verticalEllipseRadius;
      this.theta = theta;
      this.isMoreThanHalf = isMoreThanHalf;
      this.isPositiveArc = isPositiveArc;
      this.arcStartDx = arcStartDx;
      this.arcStartDy = arcStartDy;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeArcTo)) {
         return false;
      } else {
         RelativeArcTo o = (RelativeArcTo)other;
         // Float.compare rather than == makes NaN equal to NaN and 0.0f unequal to -0.0f, which
         // matches Float.hashCode.
         if (Float.compare(this.horizontalEllipseRadius, o.horizontalEllipseRadius) != 0) {
            return false;
         } else if (Float.compare(this.verticalEllipseRadius, o.verticalEllipseRadius) != 0) {
            return false;
         } else if (Float.compare(this.theta, o.theta) != 0) {
            return false;
         } else if (this.isMoreThanHalf != o.isMoreThanHalf) {
            return false;
         } else if (this.isPositiveArc != o.isPositiveArc) {
            return false;
         } else if (Float.compare(this.arcStartDx, o.arcStartDx) != 0) {
            return false;
         } else {
            return !(Float.compare(this.arcStartDy, o.arcStartDy) != 0);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts from the first radius times 31 and hands the running hash, with 31, to helpers for
      // each further field in declaration order. The last field, arcStartDy, is added without a
      // further multiplier.
      int i = Float.hashCode(this.horizontalEllipseRadius) * 31;
      int hash = StringFormatter.combineFloatHash(this.verticalEllipseRadius, i, 31);
      hash = ListUtils.combineBooleanHash(ListUtils
                  .combineBooleanHash(StringFormatter.combineFloatHash(this.theta, hash, 31), 31, this.isMoreThanHalf), 31, this.isPositiveArc);
      hash = StringFormatter.combineFloatHash(this.arcStartDx, hash, 31);
      return Float.hashCode(this.arcStartDy) + hash;
   }

   @Override
   public final String toString() {
      // Prints every field in declaration order, as RelativeArcTo(name=value, …).
      StringBuilder o = new StringBuilder("RelativeArcTo(horizontalEllipseRadius=");
      o.append(this.horizontalEllipseRadius);
      o.append(", verticalEllipseRadius=");
      o.append(this.verticalEllipseRadius);
      o.append(", theta=");
      o.append(this.theta);
      o.append(", isMoreThanHalf=");
      o.append(this.isMoreThanHalf);
      o.append(", isPositiveArc=");
      o.append(this.isPositiveArc);
      o.append(", arcStartDx=");
      o.append(this.arcStartDx);
      o.append(", arcStartDy=");
      return FormatHelpers.appendLastAndClose(o, this.arcStartDy, ')');
   }
}
