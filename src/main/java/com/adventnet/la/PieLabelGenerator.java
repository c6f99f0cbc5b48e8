package com.adventnet.la;

import java.text.MessageFormat;

import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.data.general.PieDataset;

/**
 * Labels pie sections as "key (value)".
 */

public class PieLabelGenerator implements PieSectionLabelGenerator {

	/**
	 * {0} is the section key and {1} its value. For example, key "TCP" with value 12 gives "TCP
	 * (12)".
	 */
	String format = "{0} ({1})";

	/**
	 *  Constructor for the PieLabelGenerator object
	 */
	public PieLabelGenerator() { }


	/**
	 *  Generates a label for the specified pie section.
	 *
	 * @param  dataset         - The Dataset
	 * @param  item            - The section key
	 * @return                 - The String
	 */
	public String generateSectionLabel(PieDataset dataset, Comparable item) {
		String result = null;
		// A null dataset gives a null label.
		if (dataset != null) {
	    	Object value = dataset.getValue(item);
			result = MessageFormat.format(format, new Object[] {item, value});
		}
		return result;
	}

	public java.text.AttributedString generateAttributedSectionLabel(PieDataset dataset, Comparable key) {
		return null;
	}
}
