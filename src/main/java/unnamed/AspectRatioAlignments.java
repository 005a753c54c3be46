package unnamed;

import java.util.HashMap;

public abstract class AspectRatioAlignments {

  /**
   * Lookup from keyword to zra. Keys are case-sensitive, and an unlisted keyword makes get return
   * null.
   */
  public static final HashMap alignments = new HashMap<>(10);

  static {
    alignments.put("none", zra.none);
    alignments.put("xMinYMin", zra.xMinYMin);
    alignments.put("xMidYMin", zra.xMidYMin);
    alignments.put("xMaxYMin", zra.xMaxYMin);
    alignments.put("xMinYMid", zra.xMinYMid);
    alignments.put("xMidYMid", zra.xMidYMid);
    alignments.put("xMaxYMid", zra.xMaxYMid);
    alignments.put("xMinYMax", zra.xMinYMax);
    alignments.put("xMidYMax", zra.xMidYMax);
    alignments.put("xMaxYMax", zra.xMaxYMax);
  }

}
