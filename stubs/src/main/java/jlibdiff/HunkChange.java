/*
 * Stand-in for the jlibdiff library, which no registry serves: lines changed between the first text
 * and the second.
 */
package jlibdiff;

public class HunkChange extends Hunk {

    HunkChange(int low0, int high0, int low1, int high1) {
        super(low0, high0, low1, high1);
    }
}
