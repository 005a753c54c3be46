/*
 * Maps the alignment keywords of the SVG preserveAspectRatio attribute to AndroidSVG's
 * PreserveAspectRatio.Alignment constants, filled once when the class initializes.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;
import java.util.HashMap;

public abstract class AspectRatioAlignments {

  /**
   * Initial capacity 10 becomes a table of 16 with resize threshold 12, so the ten entries fit
   * without resizing. The raw map stays public and mutable.
   */
  public static final HashMap alignments = new HashMap<>(10);

  static {
    alignments.put("none", PreserveAspectRatio.Alignment.none);
    alignments.put("xMinYMin", PreserveAspectRatio.Alignment.xMinYMin);
    alignments.put("xMidYMin", PreserveAspectRatio.Alignment.xMidYMin);
    alignments.put("xMaxYMin", PreserveAspectRatio.Alignment.xMaxYMin);
    alignments.put("xMinYMid", PreserveAspectRatio.Alignment.xMinYMid);
    alignments.put("xMidYMid", PreserveAspectRatio.Alignment.xMidYMid);
    alignments.put("xMaxYMid", PreserveAspectRatio.Alignment.xMaxYMid);
    alignments.put("xMinYMax", PreserveAspectRatio.Alignment.xMinYMax);
    alignments.put("xMidYMax", PreserveAspectRatio.Alignment.xMidYMax);
    alignments.put("xMaxYMax", PreserveAspectRatio.Alignment.xMaxYMax);
  }

}
