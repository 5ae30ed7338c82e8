/*
 * Orders Comparable values descending by calling compareTo with the two arguments swapped.
 * Example: compare(1, 2) evaluates 2.compareTo(1), which is positive, so 2 sorts first.
 */
package comparators;

import java.util.Comparator;

final class ReverseOrder implements Comparator {
    public static final ReverseOrder INSTANCE = new ReverseOrder();

    private ReverseOrder() {
    }

    public int compareReversed(Comparable comparable, Comparable comparable2) {
        return comparable2.compareTo(comparable);
    }

    @Override // java.util.Comparator
    public int compare(Object comparable, Object comparable2) {
        // The same cast and null rules as NaturalOrder apply, with the roles of the two arguments
        // swapped.
        return compareReversed((Comparable) comparable, (Comparable) comparable2);
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        return NaturalOrder.INSTANCE;
    }
}
