package com.adventnet.la;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

import de.laures.cewolf.tooltips.PieToolTipGenerator;
import de.laures.cewolf.tooltips.ToolTipGenerator;

import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jfree.data.CategoryDataset;
import org.jfree.data.PieDataset;
import org.jfree.data.XYDataset;

/**
 * The Default Implementation of de.laures.cewolf.tooltips.ToolTipGenerator
 **/
public class DefaultToolTipGenerator implements ToolTipGenerator
{
    private static final Logger LOGGER = Logger.getLogger(DefaultToolTipGenerator.class.getName());
    /** Number Format for value **/
    private NumberFormat numberFormat;
    /** Tool tip string to be returned **/
    private String result;
    /** The DataObject to get the details of the RBB **/
    private DataObject doo;
    /** The Label for x - Axis **/
    private String xLabel;
    /** The Label for y- Axis **/
    private String yLabel;

    /** Constructor need a DataObject. **/
    public DefaultToolTipGenerator( DataObject doo) 
    {
        this.doo = doo;
        this.numberFormat = NumberFormat.getInstance();
        if ( doo != null )
        {
                updateLabels();
        }
    }

    /** This constructor sets DataObject to null. **/
    public DefaultToolTipGenerator() 
    {
        this( null );
    }

    /** Method to get the xLabel and yLabel from the doo. **/
    private void updateLabels() 
    { 
       try
       {
         // On DataAccessException the labels stay null and print as "null" in tooltips.
         xLabel = (String)doo.getFirstValue("RBBGraphOptions","XLABEL"); 
         yLabel = (String)doo.getFirstValue("RBBGraphOptions","YLABEL");
       }
       catch ( DataAccessException dExp )
       {	
       }

    }
    /** Get the ToolTip for PiChart. **/
    public String generateToolTip(PieDataset data,Comparable key,int pieIndex) 
    { 
        Number value = data.getValue(key);
        result = null;
        if ( value != null )
        {
                String sectionLabel = key.toString();
                result = sectionLabel+" = "+numberFormat.format(value);
        }
        // If the value is null, null is returned.
        return result;
    }

    /** Get the ToolTip for CategoryChart. **/
    public String generateToolTip(CategoryDataset data, int series, int category)
    {
        Number value = data.getValue(series,category) ;
        String toReturn = "";
        if ( value != null )
        {
               Object seriesName = (Object) data.getRowKey ( series);
               Object categoryKey =(Object) data.getColumnKey (category);
               String categoryName =  categoryKey.toString(); 
               
               String valueString=null;
               if ( numberFormat != null )
               {
                  valueString = numberFormat.format(value);			
               }

               // When the category equals the series key, the series name is left out to avoid
               // repeating it.
               if(! categoryName.equals( seriesName ) )
               {
                  if ( seriesName != null )
                  {
                     toReturn =  seriesName+" : "+yLabel+" = "+valueString;
                  }
                  else
                  {
                     toReturn =  yLabel+" = "+valueString;
                  }
               }
               else
               {
                  toReturn =  yLabel+" = "+valueString;
               }
         }
    return toReturn ;
    }

    /** Get the ToolTip for XYChart. **/
    public String generateToolTip(XYDataset data,int series,int item) 
    { 
        result = data.getSeriesName(series)+": ";
        // The X value is fetched but not used.
        data.getXValue(series,item);	
        Number y=data.getYValue(series,item);
        if ( y != null )
        {
                result = result+yLabel+" = "+numberFormat.format(y);
        }
        else
        {
                result = result+yLabel+" = Unavailable";
        }
        return result;
    }

    public static void main ( String args[] )
    {
    	DefaultToolTipGenerator dd = new DefaultToolTipGenerator();
        LOGGER.log(Level.FINER, "DEBUG  {0}", dd);
	PieToolTipGenerator dToolTip = new PieToolTipGenerator()
        {
            private DefaultToolTipGenerator dToolTip = new DefaultToolTipGenerator();
            /** Get the ToolTip for PiChart. **/
            public String generateToolTip(PieDataset dataSet,Comparable key,int pieIndex) 
            { 
                return dToolTip.generateToolTip ( dataSet, key, pieIndex);
            }
        };
        LOGGER.log(Level.FINER, "DEBUG  {0}", dToolTip);

    }


}
