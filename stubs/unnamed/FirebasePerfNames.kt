// The names under which the app's merged lambdas use the Firebase Performance stand-ins in stubs/com/google/firebase/perf.
package unnamed

typealias TraceMetricBuilder = com.google.firebase.perf.v1.TraceMetric.Builder
typealias ProcessState = com.google.firebase.perf.v1.ApplicationProcessState
