/*
 * Sorts Comparable values by their own compareTo. The singleton pairs with ReverseOrder: reversing
 * one returns the other, so reversing twice gives the same object back.
 */
package comparators;

import java.util.Comparator;

final class NaturalOrder implements Comparator {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    private NaturalOrder() {
    }

    public int compareNatural(Comparable comparable, Comparable comparable2) {
        return comparable.compareTo(comparable2);
    }

    @Override // java.util.Comparator
    public int compare(Object comparable, Object comparable2) {
        // Arguments that are not Comparable throw ClassCastException; a null first argument throws
        // NullPointerException.
        return compareNatural((Comparable) comparable, (Comparable) comparable2);
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        return ReverseOrder.INSTANCE;
    }
}
