/*
 * Builds chart tooltip text for pie, category and XY datasets, formatting values with the
 * default-locale NumberFormat. When it is given a data object, the constructor reads the X and Y
 * axis labels from its RBBGraphOptions row, and the category and XY tooltips put the Y label in
 * front of the value. With no data object, or when the read fails, the labels stay null and string
 * concatenation prints them as "null".
 */
package com.adventnet.la;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

import de.laures.cewolf.tooltips.ToolTipGenerator;

import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.chart.labels.PieToolTipGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;

public class DefaultToolTipGenerator implements ToolTipGenerator{
    private static final Logger LOGGER = Logger.getLogger(DefaultToolTipGenerator.class.getName());
    private NumberFormat numberFormat;
    /**
     * Holds the last pie or XY tooltip; each call overwrites it before returning.
     */
    private String result = null;
    private DataObject doo = null;
    private String xLabel;
    private String yLabel;

    public DefaultToolTipGenerator(DataObject doo) {
        this.doo = doo;
        this.numberFormat =  NumberFormat.getInstance();
        if(doo != null) {
            updateLabels();
        }
    }
    public DefaultToolTipGenerator() {
        this((DataObject)null);
    }

    private void updateLabels() {

        try {
            this.xLabel = (String) doo.getFirstValue("RBBGraphOptions", "XLABEL");
            this.yLabel = (String) doo.getFirstValue("RBBGraphOptions", "YLABEL");
        } catch(DataAccessException de) {
            // On failure the labels stay null rather than aborting construction.
            LOGGER.log(Level.WARNING, "Unable to read graph axis labels", de);
        }
    }

    public String generateToolTip(PieDataset data,Comparable key) {

        Number value = data.getValue(key);
        result = null;
        if(value != null) {
            String sectionLabel = key.toString();
            // For example, key "Errors" with value 1234 gives "Errors = 1,234" in an English
            // locale.
            result = sectionLabel + " = " + numberFormat.format(value);
        }
        // If the value is null, null is returned.
        return result;
    }

    public String generateToolTip(CategoryDataset data, int series, int category) {

        Number value = data.getValue(series, category);
        // A null value yields an empty string, not null.
        String toReturn = "";
        if(value != null ) {
            Object seriesName = data.getRowKey(series);
            Object categoryKey = data.getColumnKey(category);
            String categoryName = categoryKey.toString();
            String valueString = null;
            if(numberFormat != null) {
                valueString = numberFormat.format(value);
            }
            // The category text is compared with the row key object; only a String row key equal
            // to it drops the series prefix.
            if(!categoryName.equals(seriesName)) {
                toReturn = (seriesName != null) ? (seriesName + " : " + this.yLabel + " = " + valueString) : (this.yLabel + " = " + valueString);
            }
            else {
                toReturn = (this.yLabel + " = " + valueString);
            }
        }
        return toReturn;
    }
    public String generateToolTip(XYDataset data, int series, int item) {
        // Always starts with the series key, so a missing y value still names its series.
        result = data.getSeriesKey(series).toString()+": ";
        data.getXValue(series, item);
        Number y = data.getYValue(series, item);

       if(y!=null) {
            result = result+this.yLabel+" = "+numberFormat.format(y);
        }
        else {
            // A missing y value is shown as "Unavailable" instead of a number.
            result = result+this.yLabel+" = "+"Unavailable";
        }
        return result;
    }

    /**
     * Builds a plain generator and a pie generator that delegates to a second one, and logs both
     * at FINER; no chart data is used.
     */
    public static void main(String[] args) {
        final DefaultToolTipGenerator dd = new DefaultToolTipGenerator();
        LOGGER.log(Level.FINER, "DEBUG  {0}", dd);

        PieToolTipGenerator dToolTip = new PieToolTipGenerator() {
            private DefaultToolTipGenerator dToolTip = new DefaultToolTipGenerator();
            public String generateToolTip(PieDataset dataSet, Comparable key) {
                return dToolTip.generateToolTip(dataSet,key);
            }
        };
        LOGGER.log(Level.FINER, "DEBUG  {0}", dToolTip);

    }
}
