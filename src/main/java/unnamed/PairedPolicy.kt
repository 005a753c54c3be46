// Names of `unnamed` that stand for a class of a listed (left-out) file under another name; listed
// with it until that file builds.
package unnamed

/**
 * PairedPolicies' remembered policy for a horizontal arrangement and a vertical alignment: the row's measure policy
 * (its groups are the row's; the default pair is start and top), which the tree holds as RowMeasurePolicy.
 */
typealias PairedPolicy = RowMeasurePolicy
