/*
 * A path command holding three (dx, dy) float pairs, passed to PathCommand with the value 2. It
 * has field-by-field equality, hashing and a readable string form.
 */
package unnamed;

public final class RelativeCurveToSegment extends PathCommand {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;
    public final float dx3;
    public final float dy3;

    public RelativeCurveToSegment(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.dx3 = dx3;
        this.dy3 = dy3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCurveToSegment)) {
            return false;
        }
        RelativeCurveToSegment relativeCurveToSegment = (RelativeCurveToSegment) obj;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
        // -0.0f. That keeps equality in line with Float.hashCode.
        return Float.compare(this.dx1, relativeCurveToSegment.dx1) == 0 && Float.compare(this.dy1, relativeCurveToSegment.dy1) == 0 && Float.compare(this.dx2, relativeCurveToSegment.dx2) == 0 && Float.compare(this.dy2, relativeCurveToSegment.dy2) == 0 && Float.compare(this.dx3, relativeCurveToSegment.dx3) == 0 && Float.compare(this.dy3, relativeCurveToSegment.dy3) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from dx1's hash times 31 and folds in dy1, dx2, dy2 and dx3 in that order through
        // HashCodes.addFloat with multiplier 31. dy3's hash is added last.
        return Float.hashCode(this.dy3) + HashCodes.addFloat(this.dx3, HashCodes.addFloat(this.dy2, HashCodes.addFloat(this.dx2, HashCodes.addFloat(this.dy1, Float.hashCode(this.dx1) * 31, 31), 31), 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The printed name is RelativeCurveTo, not the class name, so search logs for that text.
        StringBuilder sb = new StringBuilder("RelativeCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        sb.append(this.dy2);
        sb.append(", dx3=");
        sb.append(this.dx3);
        sb.append(", dy3=");
        // finish receives dy3 and the closing parenthesis to complete the text.
        return StringBuilders.finish(sb, this.dy3, ')');
    }
}
