/*
 * Holds two public, mutable values and compares them by content: pairs are equal when each slot
 * holds the same reference or equal objects, nulls included, and the hash XORs the two slot
 * hashes, with null counting as 0.
 */
package app.common;

public class Pair {
    public Object first;
    public Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    private boolean areEqual(Object left, Object right) {
        return left == right || (left != null && left.equals(right));
    }

    @Override
    public boolean equals(Object pair) {
        if (!(pair instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) pair;
        return areEqual(other.first, this.first) && areEqual(other.second, this.second);
    }

    @Override
    public int hashCode() {
        Object firstValue = this.first;
        int hash = firstValue == null ? 0 : firstValue.hashCode();
        Object secondValue = this.second;
        // XOR makes Pair(a, b) and Pair(b, a) hash alike, and Pair(x, x) hash to 0.
        return hash ^ (secondValue != null ? secondValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
