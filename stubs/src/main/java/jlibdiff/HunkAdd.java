/*
 * Stand-in for the jlibdiff library, which no registry serves: lines added between the first text
 * and the second.
 */
package jlibdiff;

public class HunkAdd extends Hunk {

    HunkAdd(int low0, int high0, int low1, int high1) {
        super(low0, high0, low1, high1);
    }
}
