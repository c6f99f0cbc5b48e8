/* Stand-in for the maker's persistence framework (query layer): rows from a 1-based start index, at most a count. */
package com.adventnet.ds.query;

public class Range implements java.io.Serializable {
    private final int startIndex;
    private final int numberOfObjects;

    public Range(int startIndex, int numberOfObjects) {
        this.startIndex = startIndex;
        this.numberOfObjects = numberOfObjects;
    }

    public int getStartIndex() { return startIndex; }

    public int getNumberOfObjects() { return numberOfObjects; }
}
