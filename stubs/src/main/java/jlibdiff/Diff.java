/*
 * Stand-in for the jlibdiff library, which no registry serves: the line differences of two texts
 * as hunks numbered the way diff prints them (lines counted from 1; an added or deleted range
 * sits after a line of the other text, 0 for the start). The comparison is java-diff-utils'.
 */
package jlibdiff;

import difflib.Delta;
import difflib.DiffUtils;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Diff {

    private final Vector hunks = new Vector();

    public void diffBuffer(BufferedReader in0, BufferedReader in1) throws IOException {
        List<String> lines0 = readLines(in0);
        List<String> lines1 = readLines(in1);
        hunks.clear();
        for (Delta<String> d : DiffUtils.diff(lines0, lines1).getDeltas()) {
            int p0 = d.getOriginal().getPosition(), n0 = d.getOriginal().size();
            int p1 = d.getRevised().getPosition(), n1 = d.getRevised().size();
            if (n0 == 0) {
                hunks.add(new HunkAdd(p0, p0, p1 + 1, p1 + n1));
            } else if (n1 == 0) {
                hunks.add(new HunkDel(p0 + 1, p0 + n0, p1, p1));
            } else {
                hunks.add(new HunkChange(p0 + 1, p0 + n0, p1 + 1, p1 + n1));
            }
        }
    }

    public Vector getHunks() {
        return hunks;
    }

    private static List<String> readLines(BufferedReader in) throws IOException {
        List<String> lines = new ArrayList<String>();
        for (String line; (line = in.readLine()) != null; ) {
            lines.add(line);
        }
        return lines;
    }
}
