/*
 * Presents the gaps around and between the ranges of an ImmutableRangeSet as an immutable list of
 * Range values that are computed on demand. The constructor records whether the first range has a
 * lower bound and whether the last has an upper bound, and both size and get depend on those two
 * flags.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Range;

public final class ContiguousRangeList<C extends Comparable<?>> extends ImmutableList<Range<C>> {

  public final ImmutableRangeSet<C> rangeSet;
  private final boolean positiveBoundedBelow;
  private final boolean positiveBoundedAbove;
  private final int size;

  public ContiguousRangeList(ImmutableRangeSet<C> rangeSet) {
    this.rangeSet = rangeSet;
    this.positiveBoundedBelow = ((Range) ImmutableRangeSet.a(rangeSet).get(0)).hasLowerBound();
    this.positiveBoundedAbove = ((Range) Iterables.getLast(ImmutableRangeSet.a(rangeSet))).hasUpperBound();
    // Size is one fewer than the range count, plus one for each bounded end: two ranges bounded on
    // both sides give 1 + 1 + 1 = 3. An empty set fails at get(0) before this line runs.
    int size = ImmutableRangeSet.a(rangeSet).size() - 1;
    if (positiveBoundedBelow) {
      size++;
    }
    if (positiveBoundedAbove) {
      size++;
    }
    this.size = size;
  }

  @Override
  public final boolean e() {
    return true;
  }

  @Override
  public final Range<C> get(int index) {
    Preconditions.checkElementIndex(index, size);
    Cut lowerBound =
        (positiveBoundedBelow)
            ? ((index == 0) ? BelowAllCut.instance() : ((Range) ImmutableRangeSet.a(rangeSet).get(index - 1)).b)
            : ((Range) ImmutableRangeSet.a(rangeSet).get(index)).b;
    Cut upperBound =
        (positiveBoundedAbove && index == size - 1)
            ? AboveAllCut.instance()
            : ((Range) ImmutableRangeSet.a(rangeSet).get(index + (positiveBoundedBelow ? 0 : 1))).a;
    return new Range<C>(lowerBound, upperBound);
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public Object writeReplace() {
    return super.writeReplace();
  }
}
