package unnamed;

/** The downstream observer that ScalarSubscription2 emits its one value to, then completes. */
public interface EmissionObserver {
    void onNext(Object value);

    void onComplete();
}
