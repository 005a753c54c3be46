// How AppHelpers.computeScale fits a source size into a target size: FILL covers the target (the larger of the
// two ratios), FIT fits inside it (the smaller).
package unnamed

enum class ScaleFit {
    FILL,
    FIT,
}
