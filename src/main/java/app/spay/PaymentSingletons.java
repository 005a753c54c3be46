/*
 * Four distinct SignalType instances of one memberless class. Callers can tell them apart only by
 * reference identity.
 */
package app.spay;

public final class PaymentSingletons implements SignalType {
    public static final PaymentSingletons firstInstance  = new PaymentSingletons();
    public static final PaymentSingletons secondInstance = new PaymentSingletons();
    public static final PaymentSingletons thirdInstance  = new PaymentSingletons();
    public static final PaymentSingletons fourthInstance = new PaymentSingletons();
}
