/*
 * Stand-in for the jlibdiff library, which no registry serves: one difference, with its first and
 * last line in each text (0 the first text, 1 the second).
 */
package jlibdiff;

public abstract class Hunk {

    private final int[] low;
    private final int[] high;

    protected Hunk(int low0, int high0, int low1, int high1) {
        this.low = new int[] { low0, low1 };
        this.high = new int[] { high0, high1 };
    }

    public int lowLine(int text) {
        return low[text];
    }

    public int highLine(int text) {
        return high[text];
    }
}
