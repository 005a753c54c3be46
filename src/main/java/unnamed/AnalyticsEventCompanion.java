package unnamed;

/** The companion of AnalyticsEvent3 (AnalyticsEvent3.Companion); it holds no members. */
public final class AnalyticsEventCompanion {
}
