/*
 * Contract for an object with a settable MeasurePolicy; the three-argument measure default returns
 * null unless an implementor overrides it.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

public interface MeasurePolicyOwner {
  void setPolicy(MeasurePolicy measurePolicy);

  default MeasurePolicy measure(MeasurePolicy first, MeasurePolicy second, MeasurePolicy third) {
    return null;
  }

  MeasurePolicy getPolicy();
}
