/*
 * Value object that wraps a PrivacyContext, with a product id origin fixed at
 * ProductIdOrigin.EVENT_OVERRIDE; equals, hashCode and toString each read the context and that
 * constant.
 */
package unnamed;

public final class ComplianceData extends ComplianceBase {
    public final PrivacyContext privacyContext;

    public ComplianceData(PrivacyContext privacyContext) {
        super();
        this.privacyContext = privacyContext;
    }

    // the product id origin is always EVENT_OVERRIDE
    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof ComplianceBase)
                && this.privacyContext.equals(((ComplianceData) ((ComplianceBase) obj)).privacyContext)
                && ProductIdOrigin.EVENT_OVERRIDE.equals(ProductIdOrigin.EVENT_OVERRIDE));
    }

    @Override
    public final int hashCode() {
        // Mixes the context hash with the constant origin's hash using the multiplier 1000003, so
        // objects whose contexts are equal also hash equal.
        return ((this.privacyContext.hashCode() ^ 1000003) * 1000003) ^ ProductIdOrigin.EVENT_OVERRIDE.hashCode();
    }

    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + ProductIdOrigin.EVENT_OVERRIDE + "}";
    }
}
