/*
 * Applies a fixed look to a JFreeChart built elsewhere, chosen by a graph-type string. The public
 * entry point routes each recognised type to one of four private stylers: pie, category (bar,
 * area, line), time-series and XY. Each styler sets the same light grey background and "No Data
 * Available" message, then adjusts its own axes, fonts and renderer. Each styler casts the chart's
 * plot to the class it expects, so the type string must match the kind of plot the chart was built
 * with. A type that is not recognised leaves the chart unchanged.
 */
package com.adventnet.la;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.BarRenderer;

public class ChartUtil 
{
  /**
   * Passes null for both axis labels, so the stylers keep whatever axis labels the chart already
   * has.
   */
  public static void process(JFreeChart chart, String GraphType)
  {
    process (chart, GraphType, null, null);
  }
  
  public static void process(JFreeChart chart, String GraphType, String xaxisLabel, String yaxisLabel)
  {
    // A null chart is ignored rather than styled.
    if(chart == null)
    {
      return;
    }

    // Type names are matched ignoring case, except "stackedHorizontalBar3D",
    // "stackedVerticalBar3D" and "timeseries", which must match exactly; a type in none of the
    // lists falls through with no change.
    if("pie".equalsIgnoreCase(GraphType) || "pie3d".equalsIgnoreCase(GraphType))
    {
       processPieCharts(chart);
    }
    else if(     GraphType.equalsIgnoreCase("stackedHorizontalBar")
              || GraphType.equalsIgnoreCase("stackedVerticalBar")
              || GraphType.equalsIgnoreCase("verticalBar")
              || GraphType.equalsIgnoreCase("verticalBar3D")
              || GraphType.equalsIgnoreCase("verticalXYBar")
              || GraphType.equalsIgnoreCase("horizontalBar")
              || GraphType.equalsIgnoreCase("horizontalBar3D")
              || GraphType.equalsIgnoreCase("area")  
              || GraphType.equalsIgnoreCase("line")
              || GraphType.equalsIgnoreCase("stackedArea")
              || GraphType.equals("stackedHorizontalBar3D")
              || GraphType.equals("stackedVerticalBar3D")

            )
    {
      processBarCharts(chart, GraphType, xaxisLabel, yaxisLabel);
    }
    else if(GraphType.equals("timeseries"))
    {
      processTimeSeriesChart(chart, xaxisLabel, yaxisLabel);
    }
    else if(GraphType.equalsIgnoreCase("XYSeries")||GraphType.equalsIgnoreCase("xy")||GraphType.equalsIgnoreCase("areaxy"))
    {
      processXYCharts(chart, xaxisLabel, yaxisLabel);
    }
  }
  
  private static void processPieCharts(JFreeChart chart)
  {
    Font legendFont = new Font("Arial",Font.PLAIN, 9);
    chart.setBackgroundPaint(new Color(0xf7f7f7));
    // The cast requires a PiePlot or a subclass; a PiePlot3D also gets the extra settings below.
    PiePlot plot = (PiePlot)chart.getPlot();
    plot.setBackgroundPaint(new Color(0xf7f7f7));
    plot.setNoDataMessage("No Data Available");
    
    // For 3D pies only, slices start at 270 degrees and the interior gap is 0.33. Outlines and
    // shadows are dropped, labels sit closer, and the depth factor is 0.2.
    if (plot instanceof PiePlot3D) 
    {
      plot.setStartAngle(270);
      plot.setInteriorGap(0.33);
      plot.setOutlinePaint(null);
      plot.setOutlineStroke(null);
      plot.setShadowXOffset(0);
      plot.setShadowYOffset(0);
      plot.setLabelGap(0.01);
      plot.setLabelLinkMargin(0.0);
      ((PiePlot3D)plot).setDepthFactor(0.2);
    }
    plot.setLabelFont(new Font("arial", Font.PLAIN, 9));
    // Null section outline paint and stroke remove the lines drawn around each slice.
    plot.setSectionOutlinePaint(null);
    plot.setSectionOutlineStroke(null);
    // The legend may be absent, so its font is set only when one exists; when present it must be a
    // StandardLegend for this cast.
    StandardLegend standardlegend = (StandardLegend)chart.getLegend();
    if(standardlegend != null)
    {
      standardlegend.setItemFont(legendFont);
    }
  }
  
  private static void processBarCharts(JFreeChart chart, String GraphType, String xaxisLabel, String yaxisLabel)
  {
    chart.setBackgroundPaint(new Color(0xf7f7f7));
    // The cast requires a CategoryPlot, which every bar, area and line type routed here must have.
    CategoryPlot plot = (CategoryPlot)chart.getPlot();
    plot.setBackgroundPaint(new Color(0xf7f7f7));
    plot.setNoDataMessage("No Data Available");

      CategoryAxis axis = plot.getDomainAxis();
      // Category labels tilt upward by PI/8 radians, that is 22.5 degrees, and labels that would
      // overlap are skipped.
      axis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI/8));
      axis.setLabelAngle(0D);
      axis.setLowerMargin(0.02D);
      axis.setUpperMargin(0.02D);
      axis.setCategoryMargin(0.1D);
      axis.setCategoryLabelPositionOffset(1);
      axis.setSkipCategoryLabelsToFit(true);
      axis.setLabelFont(new Font("Arial",Font.PLAIN, 9));
      // Only types whose name starts with lower-case "stack" show category tick labels; all other
      // category charts hide them.
      if(GraphType.startsWith("stack"))
      {
        axis.setTickLabelFont(new Font("arial",Font.PLAIN, 9));
      }
      else
      {
        axis.setTickLabelsVisible(false);
      }
      if(xaxisLabel != null)
      {
        axis.setLabel(xaxisLabel);
      }
      plot.setDomainGridlinePaint(Color.black);
      plot.setOutlinePaint(null);
      plot.setOutlineStroke(null);
      plot.setDomainGridlinePaint(Color.black);
      plot.setRangeGridlinePaint(Color.black);
      
      NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();
      // Integer tick units keep range ticks on whole numbers, so a small range steps 0, 1, 2
      // rather than 0.5 at a time.
      rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
      rangeAxis.setLabelFont(new Font("arial",Font.PLAIN, 9));
      rangeAxis.setTickLabelFont(new Font("arial",Font.PLAIN, 9));
      if(yaxisLabel != null)
      {
        rangeAxis.setLabel(yaxisLabel);
      }
    
    Font legendFont = new Font("Arial",Font.PLAIN, 9);
    StandardLegend standardlegend = (StandardLegend)chart.getLegend();
    if(standardlegend != null)
    {
      standardlegend.setItemFont(legendFont);
    }
    
    // Bar width is capped at 0.08 of the available space and bar outlines are removed only for
    // BarRenderer instances; other category renderers skip this block.
    AbstractCategoryItemRenderer categoryitemrenderer = (AbstractCategoryItemRenderer)plot.getRenderer();
    if(categoryitemrenderer instanceof BarRenderer)
    {
      ((BarRenderer)categoryitemrenderer).setMaxBarWidth(.08D);
      ((BarRenderer)categoryitemrenderer).setDrawBarOutline(false);
    }
  }


  private static void processTimeSeriesChart(JFreeChart chart, String xaxisLabel, String yaxisLabel)
  {
    chart.setBackgroundPaint(new Color(0xf7f7f7));
    XYPlot plot = (XYPlot)chart.getPlot();
    plot.setBackgroundPaint(new Color(0xf7f7f7));
    plot.setNoDataMessage("No Data Available");
    // A new DateAxis replaces the plot's domain axis, so nothing set on the old axis carries over;
    // its label stays "Day" unless an x label is passed.
    DateAxis domainAxis = new DateAxis("Day");
    domainAxis.setVerticalTickLabels(true);
    // One tick per day, each labelled with the short weekday name from the "EEE" pattern in the
    // default locale and drawn vertically.
    domainAxis.setTickUnit(new DateTickUnit(DateTickUnit.DAY, 1));
    domainAxis.setDateFormatOverride(new SimpleDateFormat("EEE"));
    domainAxis.setLowerMargin(0.01);
    domainAxis.setUpperMargin(0.01);
    if(xaxisLabel != null)
    {
      domainAxis.setLabel(xaxisLabel);
    }
    plot.setDomainAxis(domainAxis);
    if(yaxisLabel != null)
    {
      plot.getRangeAxis().setLabel(yaxisLabel);
    }
    
    
  }
  
  private static void processXYCharts(JFreeChart chart, String xaxisLabel, String yaxisLabel)
  {
     chart.setBackgroundPaint(new Color(0xf7f7f7));
     XYPlot plot = (XYPlot)chart.getPlot();
     plot.setBackgroundPaint(new Color(0xf7f7f7));
     plot.setNoDataMessage("No Data Available");
     // The domain axis must be a NumberAxis; it is fixed to the range 0 to 23 with a tick every 2,
     // giving labels 0, 2, up to 22.
     NumberAxis nAxis = (NumberAxis)plot.getDomainAxis();
     nAxis.setTickUnit(new NumberTickUnit(2));
     nAxis.setRange(0, 23);
     nAxis.setTickLabelFont(new Font("arial",Font.PLAIN, 9));      
     if(xaxisLabel != null)
     {
       nAxis.setLabel(xaxisLabel);
     }
     if(yaxisLabel != null)
     {
       plot.getRangeAxis().setLabel(yaxisLabel);
     }
     
  }
  
}
