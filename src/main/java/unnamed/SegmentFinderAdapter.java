/*
 * Lets Android text code use a b6d as a SegmentFinder. Each boundary query forwards its position
 * to one b6d method and returns that result unchanged.
 */
package unnamed;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
  public final b6d iterator;

  public SegmentFinderAdapter(b6d payloadIterator) {
    iterator = payloadIterator;
  }

  /**
   * Start queries go to g and h, end queries to i and e.
   */
  @Override
  public final int nextStartBoundary(int pos) {
    return iterator.g(pos);
  }

  @Override
  public final int nextEndBoundary(int pos) {
    return iterator.i(pos);
  }

  @Override
  public final int previousStartBoundary(int pos) {
    return iterator.h(pos);
  }

  @Override
  public final int previousEndBoundary(int pos) {
    return iterator.e(pos);
  }
}
