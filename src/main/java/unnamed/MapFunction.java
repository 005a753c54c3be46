package unnamed;

/**
 * A one-value mapping step (HttpLogAuthenticator hands an AppLovin native-ad value to the ad's own
 * converter through it).
 */
public interface MapFunction {
    Object apply(Object value);
}
