/*
 * Declares an empty abstract base class with no members.
 */
package fenbenor.me.features.analytics;

public abstract class AnalyticsBase {
}
