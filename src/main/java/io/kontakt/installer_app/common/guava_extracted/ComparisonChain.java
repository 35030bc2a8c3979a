/*
 * Lazy multi-key comparison: start() returns a shared active chain, and each compare call on it
 * either stays active on a tie or switches to a fixed LESS or GREATER chain, which getResult then
 * reads. Once a chain is decided, later compare calls return it unchanged and skip their
 * comparisons entirely, so the first non-tie key wins. For example start().compareInt(3,
 * 3).compareInt(2, 5).compareDouble(9, 1).getResult() yields -1.
 */
package io.kontakt.installer_app.common.guava_extracted;

import java.util.Comparator;

public abstract class ComparisonChain {
    private ComparisonChain() {
    }

    public static ComparisonChain start() {
        return ACTIVE;
    }

    public abstract ComparisonChain compareDouble(double left, double right);

    public abstract ComparisonChain compareInt(int left, int right);

    public abstract ComparisonChain compareComparable(Comparable<?> left, Comparable<?> right);

    public abstract <T> ComparisonChain compareWithComparator(T left, T right, Comparator<T> comparator);

    public abstract int getResult();



    private static final ComparisonChain ACTIVE = new ComparisonChain() {

        // Collapses any comparator output to one of three singletons, so a result such as -42
        // becomes LESS and is reported as -1.
        ComparisonChain toChain(int result) {
            return result < 0 ? LESS : result > 0 ? GREATER : ACTIVE;
        }

        @Override
        public ComparisonChain compareDouble(double left, double right) {
            // Double.compare treats NaN as equal to itself and orders -0.0 below 0.0.
            return toChain(Double.compare(left, right));
        }

        @Override
        public ComparisonChain compareInt(int left, int right) {
            return toChain(Ints.compare(left, right));
        }

        @SuppressWarnings("unchecked") // so long as comparable is really comparable
        @Override
        public ComparisonChain compareComparable(Comparable comparable, Comparable comparable1) {
            // A null left operand throws NullPointerException here.
            return toChain(comparable.compareTo(comparable1));
        }

        @Override
        public <T> ComparisonChain compareWithComparator(T left, T right, Comparator<T> comparator) {
            return toChain(comparator.compare(left, right));
        }


        @Override
        public int getResult() {
            // Reaching getResult on the active chain means every key tied.
            return 0;
        }
    };

    private static final class InactiveComparisonChain extends ComparisonChain {

        final int result;

        InactiveComparisonChain(int result) {
            this.result = result;
        }

        @Override
        public ComparisonChain compareDouble(double left, double right) {
            return this;
        }

        @Override
        public ComparisonChain compareInt(int left, int right) {
            return this;
        }

        @Override
        public ComparisonChain compareComparable(Comparable left, Comparable right) {
            return this;
        }

        @Override
        public <T> ComparisonChain compareWithComparator(T left, T right, Comparator<T> comparator) {
            return this;
        }

        @Override
        public int getResult() {
            return result;
        }
    }

    /**
     * These two and ACTIVE are the only instances the shown code ever creates.
     */
    private static final ComparisonChain LESS = new InactiveComparisonChain(-1);
    private static final ComparisonChain GREATER = new InactiveComparisonChain(1);
}
