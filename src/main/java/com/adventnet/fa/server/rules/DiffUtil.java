/*
 * Builds a side-by-side alignment of two text files given as byte arrays. The result is two marker
 * vectors (legend below) and two text vectors, where entries at the same index form one display
 * row and filler rows carry empty text. doDiff splits both files into lines marked "0", then walks
 * jlibdiff hunks, changing markers and splicing in fillers while two counters track how far
 * earlier fillers have shifted indexes. diff and diffForRuleComparison instead read lines into
 * original and revised, get a difflib Patch and append rows delta by delta. Each of these three
 * entry points replaces the vectors before filling them, and the four getters then expose the
 * latest result.
 */
package com.adventnet.fa.server.rules;

import difflib.Chunk;
import difflib.DeleteDelta;
import difflib.Delta;
import difflib.DiffRow;
import difflib.DiffUtils;
import difflib.InsertDelta;
import difflib.Patch;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import jlibdiff.Diff;
import jlibdiff.Hunk;
import jlibdiff.HunkAdd;
import jlibdiff.HunkChange;
import jlibdiff.HunkDel;

public class DiffUtil {
	// Line markers: "0" equal, "1" added, "2" deleted, "3" changed, "5" filler line
	Vector arr1 = new Vector();
	Vector arr2 = new Vector();
	/**
	 * Line text for each side, kept in step with arr1 and arr2 by index; filler rows hold empty
	 * strings rather than null.
	 */
	Vector firstFile = new Vector();
	Vector secondFile = new Vector();
        
	/**
	 * Line counts from the latest initializeVectors read, used only to seed one "0" marker per
	 * line.
	 */
	int count1 = 0;
	int count2 = 0;
	/**
	 * Hunks from the latest doDiff, each an int[4] of first-file low and high line, then
	 * second-file low and high line, as jlibdiff reports them.
	 */
	Vector changed = new Vector();
	Vector added = new Vector();
	Vector deleted = new Vector();

	int noOfLinesAddedInFirstFile = 0;
	int noOfLinesAddedInSecondFile = 0;
        /**
         * Raw lines of the two files for the difflib-based entry points; streamToList appends to
         * them, so they are recreated before each read.
         */
        ArrayList original = new ArrayList();
        ArrayList revised = new ArrayList();
	/**
	 * Device-type names that pick the matching test generateDiffRowsForRuleComparison uses for an
	 * unmatched changed line; List.contains compares with equals, so deviceType must match an
	 * entry exactly. Cisco and Firepower are in both firewallWithoutRuleName and ciscoDevices, so
	 * either of their tests can fire; a type in no list always gets a CHANGE row.
	 */
	List<String> firewallWithoutRuleName = Arrays.asList("Cisco", "Firepower", "SonicWall", "MikroTik", "Cisco Meraki");
	List<String> firewallWithRuleName = Arrays.asList("FortiGate", "Paloalto", "Sophos XG", "Check Point", "Sophos", "WatchGuard Firewall", "Hillstone Firewall", "SRX Log Format", "Netscreen Native", "HUAWEI", "Pfsense", "Vyatta", "Netfilter", "Stormshield");
	List<String> ciscoDevices = Arrays.asList("Cisco", "Firepower");
	private static Logger logger = Logger.getLogger(DiffUtil.class.getName());

	/**
	 * Runs two passes over the same bytes: the first splits both files into lines with every
	 * marker "0", the second gives new readers to jlibdiff, whose hunks then overwrite markers and
	 * insert fillers. The offset counters are zeroed here because the handlers only ever increase
	 * them.
	 */
	public void doDiff(byte[] fileContents1, byte[] fileContents2) {
		InputStream stream1 = null;
		InputStream stream2 = null;
		try {
			arr1 = new Vector();
			arr2 = new Vector();
			firstFile = new Vector();
			secondFile = new Vector();
			noOfLinesAddedInFirstFile = 0;
			noOfLinesAddedInSecondFile = 0;
			stream1 = new ByteArrayInputStream(fileContents1);
			stream2 = new ByteArrayInputStream(fileContents2);

			initializeVectors(stream1, stream2);
		} catch (Exception e) { e.printStackTrace();
		// If reading fails the hunk pass is skipped, since the handlers index into vectors that
		// might be only partly filled.
		return;
		} finally {
			try {
				stream1.close();
				stream2.close();
			} catch (Exception ee) { ee.printStackTrace();
			}
		}
		
		InputStream file1 = null;
		InputStream file2 = null;		
		BufferedReader in = null;
		BufferedReader inn = null;
		try {
			file1 = new ByteArrayInputStream(fileContents1);
			file2 = new ByteArrayInputStream(fileContents2);
			in = new BufferedReader(new InputStreamReader(file1));
			inn = new BufferedReader(new InputStreamReader(file2));
			getAddDelChangedVectors(in, inn);
		} catch (Exception e) { e.printStackTrace();
		} finally {
			try {
				in.close();
				inn.close();
				file1.close();
				file2.close();
			} catch (Exception ee) { ee.printStackTrace();
			}
		}
	}

	/**
	 * Hunks are handled in the order jlibdiff returns them, and each handler adds the fillers
	 * placed by all earlier hunks to its indexes.
	 */
	private void getAddDelChangedVectors(BufferedReader file1, BufferedReader file2) throws IOException {

		added = new Vector();
		deleted = new Vector();
		changed = new Vector();
		int arr[] = new int[4];
		Diff d = new Diff();
		// diffBuffer reads both readers to their end, so the lines compared here are the same
		// bytes that initializeVectors split earlier.
		d.diffBuffer( file1, file2 );
		Vector hunks = d.getHunks();
		int size = hunks.size();
		for( int i = 0; i < size; i++ ) {
			// A new array for each hunk, because every array is kept in added, deleted or changed
			// and must not share storage with the next one.
			arr = new int[4];
			Object k = hunks.elementAt( i );
			if( k instanceof Hunk ) {
				arr[0] = ((Hunk) k).lowLine( 0 );
				arr[1] = ((Hunk) k).highLine( 0 );
				arr[2] = ((Hunk) k).lowLine( 1 );
				arr[3] = ((Hunk) k).highLine( 1 );
				// The three type checks are separate ifs, so a hunk of any other Hunk class is
				// ignored and its lines keep marker "0".
				if( k instanceof HunkAdd ) {
					added.add( arr );
					handleAddedLines( arr );
				}
				if(k instanceof HunkDel){
					deleted.add( arr );
					handleDeletedLines(arr);
				}
				if(k instanceof HunkChange){
					changed.add(arr);
					handleModifiedLines(arr);
				}
			}
		}
	}

	/**
	 * Gives every line an initial "0" marker so the hunk handlers can later set markers by index.
	 * Closing each LineNumberReader also closes the stream passed in.
	 */
	private void initializeVectors(InputStream file1, InputStream file2) throws IOException {
		count1 = 0;
		count2 = 0;
		firstFile = new Vector();
		secondFile = new Vector();
		arr1 = new Vector();
		arr2 = new Vector();
		LineNumberReader reader1 = new LineNumberReader(new InputStreamReader(file1));
		LineNumberReader reader2 = new LineNumberReader(new InputStreamReader(file2));
		String line = "";
		while ((line = reader1.readLine()) != null)
		{
			firstFile.add(line);
			count1++;
		}
		while ((line = reader2.readLine()) != null)
		{
			secondFile.add(line);
			count2++;
		}

		for(int i = 0; i<count1; i++)
		{
			arr1.add("0");
		}

		for(int i = 0; i<count2; i++)
		{
			arr2.add("0");
		}
		reader1.close();
		reader2.close();
	}

	/**
	 * Marks each added second-file line "1" and puts a "5" filler with empty text into the first
	 * side at add[0] plus the fillers already placed there, so the filler lands right after
	 * first-file line add[0]. The first-side offset grows by one on each pass, so consecutive
	 * fillers land one after another. Example: add[0] = 3, add[2] = 4, add[3] = 5, offsets 0:
	 * arr2[3] and arr2[4] become "1" and fillers go to arr1 indexes 3 and 4.
	 */
	private void handleAddedLines(int[] add) {
		int index1;
		int index2;
		for(int i = add[2]; i<= add[3]; i++)
		{
			index2 = i - 1 + noOfLinesAddedInSecondFile;
			arr2.set(index2, "1");
			index1 = add[0] + noOfLinesAddedInFirstFile;
			arr1.add(index1, "5");
			firstFile.add(index1, "");
			noOfLinesAddedInFirstFile = noOfLinesAddedInFirstFile + 1;

		}
	}

	/**
	 * Mirror of handleAddedLines: each deleted first-file line is marked "2", and a "5" filler
	 * goes into the second side at del[3] plus the second-side fillers so far, one slot further on
	 * each pass.
	 */
	private void handleDeletedLines(int[] del) {
		int index1 = 0;
		int index2 = 0;
		for(int i = del[0]; i<= del[1]; i++)
		{
			index1= i - 1 + noOfLinesAddedInFirstFile;
			arr1.set(index1, "2");
			index2 = del[3] + noOfLinesAddedInSecondFile;
			arr2.add(index2, "5");
			secondFile.add(index2, "");
			noOfLinesAddedInSecondFile = noOfLinesAddedInSecondFile + 1;
		}
	}

	/**
	 * Marks a changed range "3" on both sides. When the ranges differ in length, the shorter side
	 * is padded until it has as many rows as the longer one. Padding rows are marked "3" rather
	 * than "5", and the padded side's offset is raised only after the loop, because the loop index
	 * already moves each insert one slot on.
	 */
	private void handleModifiedLines(int[] add) {
		int index0 = 0;
		if(add[1] - add[0] == add[3] - add[2])
		{

			for(int k = add[0]; k<= add[1]; k++)
			{

				index0 = k - 1 + noOfLinesAddedInFirstFile;
				arr1.set(index0, "3");
			}
			index0 = 0;
			for(int l = add[2]; l<= add[3]; l++)
			{
				index0 = l - 1 + noOfLinesAddedInSecondFile;
				arr2.set(index0, "3");
			}
		}
		else if(add[1] - add[0] > add[3] - add[2])
		{
			index0 = 0;
			for(int k = add[0]; k<= add[1]; k++)
			{
				index0 = k - 1 + noOfLinesAddedInFirstFile;
				arr1.set(index0, "3");
			}
			int index1 = 0;
			int curAddedLines = 0;
			int noOfLinesAddedSoFar = 0;
			// Example: first range 10..12 (three lines), second range 10..10, second-side offset
			// 0. When l = 0, arr2[9] is set; when l = 1 and l = 2, rows are inserted at indexes 10
			// and 11, so noOfLinesAddedSoFar ends at 2.
			for(int l = 0; l<= add[1] - add[0]; l++) {
				index1 = add[2] + l + noOfLinesAddedInSecondFile;
				// Once every line of the shorter range has been reused, the remaining rows must be
				// inserted rather than set.
				if(curAddedLines >= add[3] - add[2] + 1) {
					arr2.add(index1 - 1, "3");
					secondFile.add(index1 - 1, "");
					curAddedLines = curAddedLines + 1;
					noOfLinesAddedSoFar = noOfLinesAddedSoFar + 1;
				} else {
					arr2.set(index1 - 1, "3");
					curAddedLines = curAddedLines + 1;
				}
			}

			noOfLinesAddedInSecondFile = noOfLinesAddedInSecondFile + noOfLinesAddedSoFar;
		}
		else 
		{
			index0 = 0;
			for(int l = add[2]; l<= add[3]; l++)
			{
				index0 = l - 1 + noOfLinesAddedInSecondFile;
				arr2.set(index0, "3");
			}
			int index1 = 0;
			int curAddedLines = 0;
			int noOfLinesAddedSoFar = 0;
			// Same padding as the branch above with the sides swapped: the first side receives the
			// extra "3" rows and empty lines.
			for(int k = 0; k<= add[3] - add[2]; k++) {
				index1 = add[0] + k + noOfLinesAddedInFirstFile;
				if(curAddedLines >= add[1] - add[0] + 1) {
					arr1.add(index1 - 1, "3");
					firstFile.add(index1 - 1, "");
					curAddedLines = curAddedLines + 1;
					noOfLinesAddedSoFar = noOfLinesAddedSoFar + 1;
				} else {
					arr1.set(index1 - 1, "3");
					curAddedLines = curAddedLines + 1;
				}
			}

			noOfLinesAddedInFirstFile = noOfLinesAddedInFirstFile + noOfLinesAddedSoFar;
		}
	}

	/**
	 * Returns the field itself. doDiff, diff and diffForRuleComparison assign a new Vector before
	 * filling, so a vector returned earlier keeps its contents after a later call to one of them.
	 */
	public Vector getFirstDiff(){
		return arr1;
	}

	public Vector getSecondDiff(){
		return arr2;
	}

	public Vector getFirstFile(){
		return firstFile;
	}

	public Vector getSecondFile(){
		return secondFile;
	}
        
	/**
	 * Reads both files into original and revised, has difflib compute a Patch, and turns it into
	 * rows through generateDiffRows. The returned row list is dropped, so only the four vectors
	 * keep the result. After a read failure the diff still runs on whatever lines were read.
	 */
	public void diff(byte[] fileContents1, byte[] fileContents2) {
	
		try {
			InputStream stream1 = null;
			InputStream stream2 = null;
			try {
				arr1 = new Vector();
				arr2 = new Vector();
				firstFile = new Vector();
				secondFile = new Vector();
				original = new ArrayList();
				revised = new ArrayList();
				stream1 = new ByteArrayInputStream(fileContents1);
				stream2 = new ByteArrayInputStream(fileContents2);
				streamToList(stream1,original);
				streamToList(stream2, revised);
			} catch (Exception e) { 
				e.printStackTrace();
				logger.log(Level.FINE, "Exception in Reading FleContents");
			} finally {
				try {
					stream1.close();
					stream2.close();
				} catch (Exception ee) { ee.printStackTrace();
				}
			}
			// Each delta's chunks give line positions in both lists, and generateDiffRows walks
			// the deltas in list order.
			Patch patch = DiffUtils.diff(original, revised);
			generateDiffRows(original, revised, patch);
			
		} catch (Exception e) {
                    logger.log(Level.ALL, "Exception in Findin Diff", e);
		}
	}

	/**
	 * Same flow as diff, except that both line lists are logged at FINER and deviceType decides
	 * how unmatched changed lines are split.
	 */
	public void diffForRuleComparison(byte[] fileContents1, byte[] fileContents2,String deviceType) {
	
		try {
			InputStream stream1 = null;
			InputStream stream2 = null;
			try {
				arr1 = new Vector();
				arr2 = new Vector();
				firstFile = new Vector();
				secondFile = new Vector();
				original = new ArrayList();
				revised = new ArrayList();
				stream1 = new ByteArrayInputStream(fileContents1);
				stream2 = new ByteArrayInputStream(fileContents2);
				streamToList(stream1,original);
				streamToList(stream2, revised);
			} catch (Exception e) { 
				e.printStackTrace();
				logger.log(Level.FINE, "Exception in Reading FleContents");
			} finally {
				try {
					stream1.close();
					stream2.close();
				} catch (Exception ee) { ee.printStackTrace();
				}
			}
			logger.log(Level.FINER, "Diffutil--------diffForRuleComparison-------diff-----------------------original:"+original);
			logger.log(Level.FINER, "Diffutil---------diffForRuleComparison------diff-----------------------revised:"+revised);
			Patch patch = DiffUtils.diff(original, revised);
			generateDiffRowsForRuleComparison(original, revised, patch,deviceType);
			
		} catch (Exception e) {
                    logger.log(Level.ALL, "Exception in Findin Diff", e);
		}
	}
	/**
	 * Appends every line of the stream to list, without line terminators, and returns that same
	 * list.
	 */
	private ArrayList streamToList(InputStream file , ArrayList list) throws IOException {
		LineNumberReader reader1 = new LineNumberReader(new InputStreamReader(file));
		String line = "";
		while ((line = reader1.readLine()) != null)
		{
			list.add(line);
		}
		reader1.close();
		return list ;
	}
	
	  /**
	   * endPos is the index of the first original line not yet emitted. Before each delta, the
	   * untouched lines from endPos up to the delta's position are emitted as equal rows. Every
	   * row is appended to all four vectors at once, so they stay the same length as the returned
	   * list. Nothing is reset here, so a direct caller gets these rows after whatever the vectors
	   * already hold.
	   */
	  public  List<DiffRow> generateDiffRows(List<String> original , List<String> revised, Patch patch ) {
	    	List<DiffRow> diffRows =new ArrayList<DiffRow>();
	    	int endPos = 0; 
	    	List<Delta> deltaList=patch.getDeltas();
	    	for (int i =0; i<deltaList.size(); i++){
	    		Delta  delta = deltaList.get(i);
	    		Chunk<String> orig = delta.getOriginal();
	    		Chunk<String> rev = delta.getRevised();
	    		
	    	for (String line : original.subList(endPos, orig.getPosition())) {
	            diffRows.add(new DiffRow(DiffRow.Tag.EQUAL, line, line));
	            arr1.add("0");
	    	arr2.add("0");
	    	firstFile.add(line);
	    	secondFile.add(line);
	        }
	        // Class equality is used rather than instanceof, so only exact InsertDelta and
	        // DeleteDelta take the first two branches; any other delta is handled as a change.
	        if (delta.getClass().equals(InsertDelta.class)) {
	          endPos = orig.last() + 1;
	          for (String line : rev.getLines()) {
	            diffRows.add(new DiffRow(DiffRow.Tag.INSERT, "", line));
	            arr1.add("5");
	            arr2.add("1");
	            firstFile.add("");
	            secondFile.add(line);
	          }
	        } else if (delta.getClass().equals(DeleteDelta.class)) {
	          endPos = orig.last() + 1;
	          for (String line : orig.getLines()) {
	            diffRows.add(new DiffRow(DiffRow.Tag.DELETE, line, ""));
	            arr1.add("2");
		    arr2.add("5");
		    firstFile.add(line);
		    secondFile.add("");
	          }
	      }else{ 
	    	// Changed chunks are padded on the shorter side with empty text, but every row,
	    	// padding included, is marked "3" on both sides. Example: three original lines against
	    	// one revised line give rows (o0, r0), (o1, ""), (o2, ""), all tagged CHANGE.
	    	if(orig.size()==rev.size()){
	    	  for ( int j = 0 ; j < orig.size() ;j++){
	          diffRows.add(new DiffRow(DiffRow.Tag.CHANGE, orig.getLines().get(j), rev.getLines().get(j)));
	          arr1.add("3");
	          arr2.add("3");
	          firstFile.add(orig.getLines().get(j));
	          secondFile.add(rev.getLines().get(j));
	        }
	    	}else if(orig.size()>rev.size()){
	    	 for ( int j = 0 ; j < orig.size() ;j++){
	    		 diffRows.add(new DiffRow(DiffRow.Tag.CHANGE, orig.getLines().get(j), rev.getLines().size()>j?rev.getLines().get(j):""));
		          arr1.add("3");
		          arr2.add("3");
		          firstFile.add(orig.getLines().get(j));
		          secondFile.add(rev.getLines().size()>j?rev.getLines().get(j):"");
	    	}
	    	}else{
	    	for ( int j = 0 ; j < rev.size() ;j++){
	    		diffRows.add(new DiffRow(DiffRow.Tag.CHANGE, orig.getLines().size()>j?orig.getLines().get(j):"", rev.getLines().get(j)));
		          arr1.add("3");
		          arr2.add("3");
		          firstFile.add(orig.getLines().size()>j?orig.getLines().get(j):"");
		          secondFile.add(rev.getLines().get(j));
	    	}
	        }
	          	endPos = orig.last() + 1; 
	          }
	    	}
	        // Original lines after the last delta end the alignment; with no deltas, endPos is
	        // still 0 and every line becomes an equal row.
	        for (String line : original.subList(endPos, original.size())) {
	          diffRows.add(new DiffRow(DiffRow.Tag.EQUAL, line, line));
	          arr1.add("0");
		    	arr2.add("0");
		    	firstFile.add(line);
		    	secondFile.add(line);
	        }
	    	return diffRows;
	    }	

    /**
     * Works like generateDiffRows, but inside a changed chunk it compares lines by their text from
     * the first ";;" onward (the suffix) or before it (the prefix). A chunk can therefore yield
     * equal, changed, deleted and inserted rows. Any exception stops the walk, such as a substring
     * on a line without ";;" or, in the unequal-size branches, without "=". The rows built so far
     * are then returned, and the vectors hold the same partial rows.
     */
    public List<DiffRow> generateDiffRowsForRuleComparison(List<String> original, List<String> revised, Patch patch, String deviceType) {
        List<DiffRow> diffRows = new ArrayList<DiffRow>();
        try {
            int endPos = 0;
            List<Delta> deltaList = patch.getDeltas();
            logger.log(Level.FINER, "Diffutil---------generateDiffRowsForRuleComparison----------deltaList:" + deltaList);
            for (int i = 0; i < deltaList.size(); i++) {
                Delta delta = deltaList.get(i);
                Chunk<String> orig = delta.getOriginal();
                Chunk<String> rev = delta.getRevised();

                for (String line : original.subList(endPos, orig.getPosition())) {
                    diffRows.add(new DiffRow(DiffRow.Tag.EQUAL, line, line));
                    arr1.add("0");
                    arr2.add("0");
                    firstFile.add(line);
                    secondFile.add(line);
                }
                if (delta.getClass().equals(InsertDelta.class)) {
                    endPos = orig.last() + 1;
                    for (String line : rev.getLines()) {
                        diffRows.add(new DiffRow(DiffRow.Tag.INSERT, "", line));
                        arr1.add("5");
                        arr2.add("1");
                        firstFile.add("");
                        secondFile.add(line);
                    }
                } else if (delta.getClass().equals(DeleteDelta.class)) {
                    endPos = orig.last() + 1;
                    for (String line : orig.getLines()) {
                        diffRows.add(new DiffRow(DiffRow.Tag.DELETE, line, ""));
                        arr1.add("2");
                        arr2.add("5");
                        firstFile.add(line);
                        secondFile.add("");
                    }
                } else {
                    int origSize = orig.size();
                    int revSize = rev.size();
                    if (origSize == revSize) {
                        for (int j = 0; j < origSize; j++) {
                            // a is the next revised index, or 0 on the chunk's last line. When a
                            // is 0 both match strings stay null, so the last pair of any chunk,
                            // and the only pair of a one-line chunk, is always a CHANGE row. e is
                            // the previous index, clamped at 0.
                            int a = j + 1;
                            a = a < origSize ? a : 0;
                            String nextLine = rev.getLines().get(a), revLine = rev.getLines().get(j), origLine = orig.getLines().get(j);
                            String nextRuleMatch = a > 0 ? nextLine.substring(nextLine.indexOf(";;")) : null;
                            int e = j - 1;
                            e = e > 0 ? e : 0;
                            String previousLine = rev.getLines().get(e);
                            String preRuleMatch = a > 0 && j > 0 ? previousLine.substring(previousLine.indexOf(";;")) : null;
                            // A pair counts as equal, with marker "0", when the original line ends
                            // with the suffix of the revised line just after or just before it,
                            // even though the texts differ. Example: rev = ["x;;r2", "y;;r1"] and
                            // an original first line "z;;r1": at j = 0 the next suffix is ";;r1",
                            // so the pair is EQUAL.
                            if ((nextRuleMatch != null && origLine.endsWith(nextRuleMatch)) || (preRuleMatch != null && origLine.endsWith(preRuleMatch))) {
                                diffRows.add(new DiffRow(DiffRow.Tag.EQUAL, origLine, revLine));
                                arr1.add("0");
                                arr2.add("0");
                                firstFile.add(origLine);
                                secondFile.add(revLine);
                            } else {
                                diffRows.add(new DiffRow(DiffRow.Tag.CHANGE, origLine, revLine));
                                arr1.add("3");
                                arr2.add("3");
                                firstFile.add(origLine);
                                secondFile.add(revLine);
                            }
                        }
                    } else if (origSize > revSize) {
                        // d is the next revised line still to be matched. It advances only on an
                        // EQUAL or CHANGE row, so after a deleted original line the same revised
                        // line is tried against the next original line.
                        int d = 0;
                        for (int j = 0; j < origSize; j++) {
                            if (d >= revSize) {
                                String origLine = orig.getLines().get(j);
                                diffRows.add(new DiffRow(DiffRow.Tag.DELETE, origLine, ""));
                                arr1.add("2");
                                arr2.add("5");
                                firstFile.add(origLine);
                                secondFile.add("");
                                continue;
                            }
                            String revLine = rev.getLines().get(d), origLine = orig.getLines().get(j);
                            // The original line's suffix is taken before any comparison, so an
                            // original line without ";;" throws even when both texts are equal.
                            String ruleMatchLine = origLine.substring(origLine.indexOf(";;"));
                            if (revLine.equals(origLine) || revLine.endsWith(ruleMatchLine)) {
                                diffRows.add(new DiffRow(DiffRow.Tag.EQUAL, origLine, revLine));
                                arr1.add("0");
                                arr2.add("0");
                                firstFile.add(origLine);
                                secondFile.add(revLine);
                                d++;
                            } else {
                                boolean isDelete = false;
                                int a = j + 1;
                                a = a < origSize ? a : 0;
                                String nextLine = orig.getLines().get(a);
                                int index = nextLine.indexOf(";;");
                                String nextRuleMatch = a > 0 ? nextLine.substring(index) : null, startRuleMatch = a > 0 ? nextLine.substring(0, index) : null;
                                String policyMatch = revLine.substring(0, revLine.indexOf("="));
                                // The current original line counts as deleted when the revised
                                // line looks like the next original line: by suffix for types
                                // without rule names, by prefix for types with rule names. For
                                // Cisco types it also counts as deleted when the original line
                                // does not start with the revised line's text before "=". On the
                                // chunk's last line a is 0, so only the Cisco test can fire there.
                                if ((firewallWithoutRuleName.contains(deviceType) && nextRuleMatch != null && revLine.endsWith(nextRuleMatch)) || (firewallWithRuleName.contains(deviceType) && startRuleMatch != null && revLine.startsWith(startRuleMatch)) || (ciscoDevices.contains(deviceType) && !origLine.startsWith(policyMatch))) {
                                    isDelete = true;
                                }
                                if (isDelete) {
                                    // Example with deviceType "SonicWall", orig = ["p=A;;x",
                                    // "p=B;;y", "p=C;;z"] and rev = ["p=B2;;y"]: at j = 0 there is
                                    // no suffix match, but the revised line ends with ";;y" from
                                    // the next original line, so "p=A;;x" is deleted. At j = 1 the
                                    // suffix matches, giving an EQUAL row and d = 1. At j = 2 no
                                    // revised line is left, so that line is deleted.
                                    diffRows.add(new DiffRow(DiffRow.Tag.DELETE, "", origLine));
                                    arr1.add("2");
                                    arr2.add("5");
                                    firstFile.add(origLine);
                                    secondFile.add("");
                                } else {
                                    diffRows.add(new DiffRow(DiffRow.Tag.CHANGE, origLine, revLine));
                                    arr1.add("3");
                                    arr2.add("3");
                                    firstFile.add(origLine);
                                    secondFile.add(revLine);
                                    d++;
                                }
                            }
                        }
                        // Revised lines never paired with an original line are emitted as
                        // insertions, so every revised line appears in some row.
                        for (; d < revSize; d++) {
                            String revLine = rev.getLines().get(d);
                            diffRows.add(new DiffRow(DiffRow.Tag.INSERT, "", revLine));
                            arr1.add("5");
                            arr2.add("1");
                            firstFile.add("");
                            secondFile.add(revLine);
                        }
                    } else {
                        // Mirror of the branch above for a longer revised side. k is the next
                        // original line to match. An unmatched revised line becomes an insertion
                        // when the original line looks like the next revised line, and original
                        // lines left over at the end become deletions.
                        int k = 0;
                        for (int j = 0; j < revSize; j++) {
                            // The revised line's suffix is computed before the k check, so even a
                            // revised line beyond the original side must contain ";;".
                            String revLine = rev.getLines().get(j), ruleMatchLine = revLine.substring(revLine.indexOf(";;"));
                            if (k >= origSize) {
                                diffRows.add(new DiffRow(DiffRow.Tag.INSERT, "", revLine));
                                arr1.add("5");
                                arr2.add("1");
                                firstFile.add("");
                                secondFile.add(revLine);
                                continue;
                            }
                            String origLine = orig.getLines().get(k);
                            if (revLine.equals(origLine) || origLine.endsWith(ruleMatchLine)) {
                                diffRows.add(new DiffRow(DiffRow.Tag.EQUAL, origLine, revLine));
                                arr1.add("0");
                                arr2.add("0");
                                firstFile.add(origLine);
                                secondFile.add(revLine);
                                k++;
                            } else {
                                boolean isAdd = false;
                                int a = j + 1;
                                a = a < revSize ? a : 0;
                                String nextLine = rev.getLines().get(a);
                                int index = nextLine.indexOf(";;");
                                String nextRuleMatch = a > 0 ? nextLine.substring(index) : null, startRuleMatch = a > 0 ? nextLine.substring(0, index) : null;
                                String policyMatch = origLine.substring(0, origLine.indexOf("="));
                                if ((firewallWithoutRuleName.contains(deviceType) && nextRuleMatch != null && origLine.endsWith(nextRuleMatch)) || (firewallWithRuleName.contains(deviceType) && startRuleMatch != null && origLine.startsWith(startRuleMatch)) || (ciscoDevices.contains(deviceType) && !revLine.startsWith(policyMatch))) {
                                    isAdd = true;
                                }
                                if (isAdd) {
                                    diffRows.add(new DiffRow(DiffRow.Tag.INSERT, "", revLine));
                                    arr1.add("5");
                                    arr2.add("1");
                                    firstFile.add("");
                                    secondFile.add(revLine);
                                } else {
                                    diffRows.add(new DiffRow(DiffRow.Tag.CHANGE, origLine, revLine));
                                    arr1.add("3");
                                    arr2.add("3");
                                    firstFile.add(origLine);
                                    secondFile.add(revLine);
                                    k++;
                                }
                            }
                        }
                        for (; k < origSize; k++) {
                            String origLine = orig.getLines().get(k);
                            diffRows.add(new DiffRow(DiffRow.Tag.DELETE, origLine, ""));
                            arr1.add("2");
                            arr2.add("5");
                            firstFile.add(origLine);
                            secondFile.add("");
                        }
                    }
                    // endPos is set only after the whole chunk is handled; lines not consumed by
                    // k or d are emitted above as deletes or inserts.
                    endPos = orig.last() + 1;
                }
            }
            for (String line : original.subList(endPos, original.size())) {
                diffRows.add(new DiffRow(DiffRow.Tag.EQUAL, line, line));
                arr1.add("0");
                arr2.add("0");
                firstFile.add(line);
                secondFile.add(line);
            }
        } catch (Exception e) {
            // Each row is appended to all four vectors only after its substrings succeed, so the
            // vectors stay equal in length when the walk stops here.
            e.printStackTrace();
        }
        return diffRows;
    }
}
