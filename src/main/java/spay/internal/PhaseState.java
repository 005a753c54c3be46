package spay.internal;

/** The base of the payment phase markers (NoneState, LoadingState, ErrorState): each is one shared instance. */
public abstract class PhaseState {
}
