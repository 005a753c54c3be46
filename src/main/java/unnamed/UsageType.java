/*
 * Three states telling whether a value is used in a measure block, in a layout block, or not at
 * all.
 */
package unnamed;

public enum UsageType {
  InMeasureBlock,
  InLayoutBlock,
  NotUsed
}
