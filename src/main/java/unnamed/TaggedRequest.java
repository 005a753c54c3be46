/*
 * Request that carries an extra payload object; the base gets null and OptionalSetting.FALSE for
 * its other settings.
 */
package unnamed;

public final class TaggedRequest extends RequestBase {
    public final Object payload;

    public TaggedRequest(RequestContext context, TypeRef type, AuthRequest request, Object payload) {
        super(context, type, null, request, OptionalSetting.FALSE);
        this.payload = payload;
    }
}
