/*
 * Renders a traffic graph section for the report building blocks (RBBs) named in the
 * comma-separated "rbbNames" request parameter. It loads those RBBs through the RBB personality
 * query. For each non-table row it runs a graph tag that leaves a dataset model in page scope
 * under the RBB name, and it collects one drill-down link fragment per row. It then stores a chart
 * post-processor, a tooltip generator and a link generator in page scope under keys built from the
 * names; the cewolf chart, img and map tags that follow find them by id, so these attributes must
 * be set before those tags run. "livePeriod" chooses the time window, axis labels and drill-down
 * interval, and "resType" chooses between a single timeseries chart for "Squid" and an overlaid
 * line-plus-area chart otherwise.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.la.GLinkGenerator;
import com.adventnet.la.GraphTag;
import com.adventnet.la.RSDatasetModel;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;

import de.laures.cewolf.ChartPostProcessor;
import de.laures.cewolf.links.XYItemLinkGenerator;
import de.laures.cewolf.taglib.tags.ChartImgTag;
import de.laures.cewolf.taglib.tags.ChartMapTag;
import de.laures.cewolf.taglib.tags.ChartPostProcessorTag;
import de.laures.cewolf.taglib.tags.ColorTag;
import de.laures.cewolf.taglib.tags.DataTag;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.OverlaidChartTag;
import de.laures.cewolf.taglib.tags.PlotTag;
import de.laures.cewolf.taglib.tags.PointTag;
import de.laures.cewolf.taglib.tags.ProducerTag;
import de.laures.cewolf.taglib.tags.SimpleChartTag;
import de.laures.cewolf.tooltips.XYToolTipGenerator;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.XYItemRenderer;
import org.jfree.data.XYDataset;

/**
 * Page servlet whose request method does all the work. The private helpers below each run one
 * nested cewolf tag and return true when that tag answers SKIP_PAGE, which makes the caller return
 * at once.
 */
public final class basiclaid_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Gives series 0 through colorMap.size()-1 of the renderer one colour, chosen by the parity of
   * the renderer index: an even index (such as 0, the first overlaid plot) gives blue #0000FF, an
   * odd index gives green #00CC00. The value read from the map is overwritten before use, so only
   * the number of entries matters. Example: a two-entry map with index 1 paints series 0 and 1
   * green. An empty map paints nothing.
   */
  public void setColor(XYItemRenderer renderer, Map colorMap,int index) {
    for (int i = 0; i < colorMap.size(); i++) {
      // Colour map keys are the series numbers in string form, "0", "1" and so on.
      String colStr = (String) colorMap.get(String.valueOf(i));
      if(index % 2 == 0) {
        colStr = "#0000FF"; 
      }
      else {
        colStr = "#00CC00"; 
      }
      if (colStr != null) {
        renderer.setSeriesPaint(i, Color.decode(colStr));
      }
    }
  }

  /**
   * Resources this page depends on, here only the graph tag library descriptor. getDependants
   * returns them so the JSP container can track them.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(1);
    _jspx_dependants.add("/WEB-INF/graph.tld");
  }

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request. Without rbbNames, or when the query finds no rows, only the script block
   * is written. Every nested tag is checked after doEndTag, and a SKIP_PAGE answer makes this
   * method return immediately with whatever has been written so far.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page URL, a session is required, an 8192-byte output buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // The openWindow helper opens a URL in the top frame. It is written before any check on the
      // parameters, so it appears even when no graph follows.
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<script language=\"JavaScript\" type=\"text/JavaScript\">\n\nfunction openWindow(url)\n{\n    window.open(url,\"_top\");\n}\n</script>\n\n");
      out.write('\n');
      out.write('\n');
      out.write('\n');
      System.currentTimeMillis();
      String rbbNames =request.getParameter("rbbNames");
      // encoded, as it is only put into the drill-down links
      String displayName= URLEncoder.encode(String.valueOf(request.getParameter("displayName")), "UTF-8");
      // A missing livePeriod stays null. Every "week"/"month"/"year" test below then fails, and
      // the last-day defaults apply.
      String period= request.getParameter("livePeriod");
    
      // Last-day defaults. reportJsp becomes the url value of the drill-down link, so a day chart
      // leads to "lastdaydrilldown" and the longer periods lead to "report".
      String liveTitle = "Last Day Traffic (5 Minute Average) ";
      String reportJsp = "lastdaydrilldown";
      String resType = request.getParameter("resType"); 
      // Defaulting to "Firewall" means only an explicit "Squid" selects the single-chart layout
      // further down.
      if(resType  == null) {
        resType = "Firewall"; 
      }
      // Any period other than week, month or year, null included, keeps the last-day title and
      // target.
      if("week".equals(period)){
         liveTitle = "Last Week Traffic (30 Minute Average)"; 
         reportJsp = "report";
       }else if("month".equals(period)){
         liveTitle = "Last Month Traffic (2 Hour Average)";
         reportJsp = "report";
       }else if("year".equals(period)){
         liveTitle = "Last Year Traffic (1 Day Average)";
         reportJsp = "report";
       }
    
      // When rbbNames is absent, the page ends after the script block.
      if(rbbNames != null) {
        Criteria cri = null;
        List rbbList = new ArrayList();
        // One criterion per name, OR-ed together, with the names kept in rbbList in the order
        // given. For example "A,B" gives A's criterion OR B's criterion and rbbList [A, B]. That
        // order decides which RBB feeds which overlaid plot. StringTokenizer skips empty tokens,
        // so "A,,B" also gives two names.
        for(StringTokenizer st=new StringTokenizer(rbbNames, ","); st.hasMoreTokens();) 
        {
          String rbbName = st.nextToken();
          Criteria c = new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbName , 0);
          if(cri==null) 
          {
            cri = c;
          }
          else 
          {
            cri = cri.or(c);
          }
          rbbList.add(rbbName);
        }
                
        // The later getFirstRow lookups read RBBGraphOptions rows from this same DataObject, so
        // the personality query has to bring them back alongside the ReportBuildingBlock rows.
        SelectQuery query = QueryConstructor.getForPersonality("RBB", cri);
        DataObject dobj = DataAccess.get(query);
          
        // A null or empty result renders no chart at all.
        if(dobj!=null && dobj.isEmpty() == false) {
          Iterator it = dobj.getRows("ReportBuildingBlock");
          // These hold the values of the last row processed. After the loop, that last graph RBB
          // supplies the chart labels, the single-chart id and the keys of the tooltip and link
          // generators.
          String title=null, recentRbb=null, xlabel=null, ylabel=null;
          // One drill-down fragment per graph row, in row order. The link generator uses entry 0
          // for every series except "Out", which uses entry 1.
          List linkList = new ArrayList();

          while(it.hasNext()) {
            Row r = (Row) it.next();
            recentRbb = (String) r.get("RBBNAME");
            title = (String)  r.get("TITLE");
            String description = (String) r.get("DESCRIPTION");
            String displayType = (String) r.get("DISPLAYTYPE");
            // Table-type rows get no graph tag and no link entry, so linkList can end up shorter
            // than rbbList.
            if(displayType.equals("TABLE")) {
              continue;
            }
            
            Row gr = new Row("RBBGraphOptions");
            gr.set("RBBNAME", recentRbb);
            // The template row carrying only RBBNAME acts as a match condition, selecting the
            // graph options of the current RBB.
            Row graphRow = dobj.getFirstRow("RBBGraphOptions", gr);
            String graphType = (String) graphRow.get("GRAPHTYPE");
            String xcolumn = (String) graphRow.get("XCOLUMN");
            String ycolumn = (String) graphRow.get("YCOLUMN");
            String mcolumn = (String) graphRow.get("MCOLUMN");
            xlabel = (String) graphRow.get("XLABEL");
            ylabel = (String) graphRow.get("YLABEL");

            //drill down link.
            String linkingRbbname = (String) graphRow.get("LINKINGRBBNAME");
            String linkingRbbgname = (String) graphRow.get("LINKINGRBBGNAME");
            // Builds a query fragment such as "RBBGNAME=G&RBBNAME=R". When neither name is set,
            // the fragment is empty but is still added, so linkList indexes stay aligned with
            // graph rows.
            StringBuffer linkBuf = new StringBuffer();
            if(linkingRbbgname != null) {
              linkBuf.append("RBBGNAME=").append(linkingRbbgname);
            }
            if(linkingRbbname != null) {
              if(linkBuf.length() > 0) {
                linkBuf.append("&");
              }
              linkBuf.append("RBBNAME=").append(linkingRbbname);
            }
            linkList.add(linkBuf.toString());
      
      out.write('\n');
      out.write('\n');
      //  g:graph
      GraphTag _jspx_th_g_graph_0 = new GraphTag();
      // The graph tag receives the RBB name as its attribute name. The model read back from page
      // scope at the modelArray loop below is looked up by that same name, so this tag must run
      // first.
      _jspx_th_g_graph_0.setPageContext(_jspx_page_context);
      _jspx_th_g_graph_0.setParent(null);
      _jspx_th_g_graph_0.setRbbname(recentRbb);
      _jspx_th_g_graph_0.setTitle(title);
      _jspx_th_g_graph_0.setType(graphType);
      _jspx_th_g_graph_0.setXcolumn(xcolumn);
      _jspx_th_g_graph_0.setYcolumn(ycolumn);
      _jspx_th_g_graph_0.setAttribute(recentRbb);
      _jspx_th_g_graph_0.setUseparams("true");
      _jspx_th_g_graph_0.doStartTag();
      // SKIP_PAGE from the graph tag abandons the rest of the page.
      if (_jspx_th_g_graph_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      out.write(' ');
      out.write('\n');
          }

          // dataset models the graph tags stored under each RBB name
          Object[] modelArray = new Object[rbbList.size()];
          for(int i=0;i<rbbList.size();i++){
            String rbbName = (String) rbbList.get(i);
            RSDatasetModel model = (RSDatasetModel) pageContext.getAttribute(rbbName);
            modelArray[i] = model;
          }

      // Runs on the finished chart when a chartpostprocessor tag names its key. It sets a light
      // background and a no-data message, colours renderer i from model i through setColor, and
      // fits the date axis to the selected period, ending at render time.
      ChartPostProcessor dataColor = new ChartPostProcessor() {
          public void processChart(Object chart, Map params) {
            JFreeChart freeChart = (JFreeChart)chart;
            freeChart.setBackgroundPaint(new Color(248,249,255));
            XYPlot xyPlot = (XYPlot)freeChart.getPlot();
            xyPlot.setNoDataMessage("No Data Available");
            xyPlot.setBackgroundPaint(new Color(248,249,255));
            for(int i=0;i<modelArray.length;i++){
              RSDatasetModel model = (RSDatasetModel)modelArray[i];
              // Renderer i belongs to the i-th plot, which in the overlaid chart is fed by rbbList
              // entry i.
              XYItemRenderer renderer = xyPlot.getRenderer(i);
              if (model != null) {
                Map colMap = model.getColorMap();
                setColor(renderer,colMap,i);
              }
              DateAxis dateAxis = (DateAxis)xyPlot.getDomainAxis();
              // Zero margins make the data span the full width of the fixed range set below.
              dateAxis.setLowerMargin(0.0d);
              dateAxis.setUpperMargin(0.0d);
              dateAxis.setLabelFont(new Font("arial",0,9));
              dateAxis.setTickLabelFont(new Font("arial",0,9));
              NumberAxis numberAxis = (NumberAxis)xyPlot.getRangeAxis();
              numberAxis.setLabelFont(new Font("arial",0,9));
              numberAxis.setTickLabelFont(new Font("arial",0,9));
              // endDate is taken before the calendar is moved back, so the window always ends at
              // the moment of rendering.
              GregorianCalendar date = new GregorianCalendar();
              Date endDate = date.getTime();
              Date startDate = null;
              // Window lengths: week is now minus 7 days with weekday labels, month is now minus
              // 31 days with day-of-month labels, year is now minus 365 days with month labels,
              // and anything else is now minus 1 day with hour labels.
              if("week".equals(period)){
                dateAxis.setTickUnit(new DateTickUnit(2, 1));
                dateAxis.setDateFormatOverride(new SimpleDateFormat("EEE"));
                date.add(Calendar.DATE, -7);
                startDate = date.getTime();
              }else if("month".equals(period)){
                dateAxis.setTickUnit(new DateTickUnit(2, 2));
                dateAxis.setDateFormatOverride(new SimpleDateFormat("dd"));
                date.add(Calendar.DATE, -31);
                startDate = date.getTime();
              }else if("year".equals(period)){
                dateAxis.setTickUnit(new DateTickUnit(1, 1));
                dateAxis.setDateFormatOverride(new SimpleDateFormat("MMM"));
                date.add(Calendar.DAY_OF_YEAR, -365);
                startDate = date.getTime();
              }else{
                 dateAxis.setTickUnit(new DateTickUnit(3, 1));
                 dateAxis.setDateFormatOverride(new SimpleDateFormat("HH"));
                 date.add(Calendar.DATE, -1);
                 startDate = date.getTime();
              }
              dateAxis.setRange(startDate,endDate);
              
           }
        }
       };
       // Stored under rbbNames + "_cpp". The overlaid chart looks it up with that same key, while
       // the Squid chart uses recentRbb + "_cpp". The two keys are equal only when rbbNames is
       // exactly the last graph RBB name, for example a single name.
       pageContext.setAttribute(rbbNames+"_cpp",dataColor);
      // Default-locale number format, shared by the tooltip generator below. It uses grouping and
      // up to three fraction digits.
      NumberFormat format = NumberFormat.getInstance();
      // Builds tooltip text such as "In: x: <date>, y: 1,234.568 Kbps" for a y value of 1234.5678
      // in an English locale. A null y value prints "y: null" instead of a number.
      XYToolTipGenerator xyTG = new XYToolTipGenerator(){
        public String generateToolTip( XYDataset data , int series , int item) {
          StringBuffer buff = new StringBuffer();
          buff.append( data.getSeriesName(series)).append(": ");
          // The x value is read as epoch milliseconds and shown with Date.toString.
          Number x = data.getXValue(series , item);
          String dateString = new Date(x.longValue()).toString();
          buff.append( "x: " ).append(dateString);
          Number y = data.getYValue(series , item);
          if( y != null ) {
            buff.append( ", y: ").append(format.format(y));
            buff.append ( " Kbps" );
          }
          else {
              buff.append( ", y: null" );
          }
          return  buff.toString();
        }
      }; 
      // Map tags refer to this generator by recentRbb + "_toolTip".
      pageContext.setAttribute(recentRbb+"_toolTip",xyTG);
      // A request parameter takes precedence over a request attribute of the same name.
      String tempLink = request.getParameter("gLinkGeneratorBaseURL") == null? 
                        (String)request.getAttribute("gLinkGeneratorBaseURL"):
                        request.getParameter("gLinkGeneratorBaseURL");
        if(tempLink != null) {
          // For example, base "x.do", reportJsp "report" and displayName "fw1" give
          // "x.do?url=report&tab=report&subTab=top10&value=fw1&". The trailing "&" lets the link
          // fragment follow directly.
          tempLink = tempLink + "?url="+reportJsp+"&tab=report&subTab=top10&value="+displayName+"&"; 
          
        }
        else {
           // With no base URL supplied, links go to mindex.do with the same query.
           tempLink = "mindex.do?url="+reportJsp+"&tab=report&subTab=top10&value="+displayName+"&"; 
      }
        String reportId = request.getParameter("reportId");
        if(reportId != null) {
          // reportId is URL-encoded and keeps the trailing "&" pattern.
          tempLink = tempLink.concat("reportId="+URLEncoder.encode(reportId, "UTF-8")+"&");
         }
            
        String jsMethodValue = request.getParameter("jsMethod") == null? 
                      (String)request.getAttribute("jsMethod"):
                      request.getParameter("jsMethod");
        // only a plain function name may be placed in the javascript: link
        final String jsMethod = (jsMethodValue != null && jsMethodValue.matches("[A-Za-z_$][A-Za-z0-9_$.]*"))
                      ? jsMethodValue : null;
        // A final copy so the anonymous link generator can read it.
        final String baseLink = tempLink;
      
      // Builds the drill-down link for one chart point: base URL plus the series' link fragment
      // plus a date range that covers the averaging interval ending at the point.
      XYItemLinkGenerator linkGenerator = new XYItemLinkGenerator() {
          GLinkGenerator link = new GLinkGenerator();
          SimpleDateFormat dF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          public  String generateLink(Object dat, int series, int item) {
            XYDataset data = (XYDataset) dat;
            String sName = data.getSeriesName(series);
            {
              // Every series except one named "Out" uses the first fragment. At least one entry is
              // needed, and a second one whenever an "Out" series is present.
              String link_ = (String)linkList.get(0);

              if ( sName.equals("Out") ) {
                link_ = (String)linkList.get(1);
              }

              StringBuffer tmp = new StringBuffer(baseLink );
              tmp.append( link_ );
               
              // The point's x value is the end of the interval. The start lies one averaging
              // interval earlier, matching the titles: 30 minutes for week, 2 hours for month, 1
              // day for year, 5 minutes otherwise. Example: a week point at 10:30:00 gives start
              // 10:00:00 and end 10:30:00.
              long xlong = data.getXValue(series, item).longValue(); 
              Date endDate = new Date(xlong);
              String endTime = dF.format(endDate);
              Calendar c1 = new GregorianCalendar();
              c1.setTime(endDate);
              if("week".equals(period)) {
                c1.add(Calendar.MINUTE,-30);
              }else if("month".equals(period)) {
                c1.add(Calendar.HOUR,-2);
              }else if("year".equals(period)) {
                c1.add(Calendar.DATE,-1);
              }else {
                c1.add(Calendar.MINUTE,-5);
              }
              String startTime = dF.format(c1.getTime());
              tmp.append("&DateRange=true");
              tmp.append("&startDate=").append(startTime);
              tmp.append("&endDate=").append(endTime);
              tmp.append("&applyTimeCriteria=true");
              // The whole URL is encoded with the platform default encoding so it can sit inside a
              // quoted argument. For example, "&" becomes "%26", ":" becomes "%3A" and the space
              // in the timestamp becomes "+".
              tmp = new StringBuffer(URLEncoder.encode(tmp.toString()));
              if(jsMethod != null) {
                // With a validated function name, the result is javascript:fn('<encoded url>').
                // Otherwise the encoded URL itself is the link.
                tmp.insert(0,"javascript:"+jsMethod+"('");
                tmp.append("')");
              }
              String link = tmp.toString(); 
             return link;
            }
          }
        };
        // Map tags refer to this generator by recentRbb + "_glink".
        pageContext.setAttribute(recentRbb+"_glink",linkGenerator);
      // "Squid" draws one timeseries chart identified by the last graph RBB name. Any other type
      // draws an overlaid chart identified by the whole rbbNames string.
      if("Squid".equals(resType)){
      out.write("\n\n <table width=\"700\" cellpadding=\"0\" class=\"grayTableBorder\" cellspacing=\"0\" border=\"0\">\n<tr>\n<td align=\"center\" valign=\"top\" class=\"noteText\">\n\n      ");
      //  cewolf:chart
      SimpleChartTag _jspx_th_cewolf_chart_0 = new SimpleChartTag();
      _jspx_th_cewolf_chart_0.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_chart_0.setParent(null);
      _jspx_th_cewolf_chart_0.setId(recentRbb);
      _jspx_th_cewolf_chart_0.setType("timeseries");
      _jspx_th_cewolf_chart_0.setShowlegend(false);
      _jspx_th_cewolf_chart_0.setXaxislabel(xlabel);
      _jspx_th_cewolf_chart_0.setYaxislabel(ylabel);
      _jspx_th_cewolf_chart_0.setLegendanchor("east");
      // Tag body loop used throughout: the body runs once and repeats only while doAfterBody
      // returns EVAL_BODY_AGAIN.
      int _jspx_eval_cewolf_chart_0 = _jspx_th_cewolf_chart_0.doStartTag();
      if (_jspx_eval_cewolf_chart_0 != Tag.SKIP_BODY) {
        do {
          out.write(" \n              ");
          // The helper returns true when a nested tag asked to skip the page.
          if (_jspx_meth_cewolf_gradientpaint_0((JspTag)_jspx_th_cewolf_chart_0, _jspx_page_context))
            return;
          out.write(" \n              ");
          //  cewolf:data
          DataTag _jspx_th_cewolf_data_0 = new DataTag();
          _jspx_th_cewolf_data_0.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_data_0.setParent(_jspx_th_cewolf_chart_0);
          int _jspx_eval_cewolf_data_0 = _jspx_th_cewolf_data_0.doStartTag();
          if (_jspx_eval_cewolf_data_0 != Tag.SKIP_BODY) {
            do {
              out.write(' ');
              //  cewolf:producer
              ProducerTag _jspx_th_cewolf_producer_0 = new ProducerTag();
              _jspx_th_cewolf_producer_0.setPageContext(_jspx_page_context);
              _jspx_th_cewolf_producer_0.setParent(_jspx_th_cewolf_data_0);
              // The producer id is the name under which the graph tag stored its model for this
              // RBB.
              _jspx_th_cewolf_producer_0.setId(recentRbb);
              // Turning the cache off makes the dataset be produced again on each request.
              _jspx_th_cewolf_producer_0.setUsecache(false);
              _jspx_th_cewolf_producer_0.doStartTag();
              if (_jspx_th_cewolf_producer_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write(' ');
              int evalDoAfterBody = _jspx_th_cewolf_data_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_cewolf_data_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          out.write(" \n              ");
          //  cewolf:chartpostprocessor
          ChartPostProcessorTag _jspx_th_cewolf_chartpostprocessor_0 = new ChartPostProcessorTag();
          _jspx_th_cewolf_chartpostprocessor_0.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_chartpostprocessor_0.setParent(_jspx_th_cewolf_chart_0);
          // This key must match the attribute set earlier, which was stored under rbbNames +
          // "_cpp".
          _jspx_th_cewolf_chartpostprocessor_0.setId(recentRbb+"_cpp");
          _jspx_th_cewolf_chartpostprocessor_0.doStartTag();
          if (_jspx_th_cewolf_chartpostprocessor_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          out.write(" \n              \n               ");
          int evalDoAfterBody = _jspx_th_cewolf_chart_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_cewolf_chart_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      out.write(" \n              \n              ");
      //  cewolf:img
      ChartImgTag _jspx_th_cewolf_img_0 = new ChartImgTag();
      _jspx_th_cewolf_img_0.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_img_0.setParent(null);
      _jspx_th_cewolf_img_0.setChartid(recentRbb);
      _jspx_th_cewolf_img_0.setRenderer("graphs");
      // The 700-pixel width matches the surrounding table width.
      _jspx_th_cewolf_img_0.setWidth(700);
      _jspx_th_cewolf_img_0.setHeight(120);
      _jspx_th_cewolf_img_0.setStyle("margin:10px");
      int _jspx_eval_cewolf_img_0 = _jspx_th_cewolf_img_0.doStartTag();
      if (_jspx_eval_cewolf_img_0 != Tag.SKIP_BODY) {
        // When the img tag asks for a buffered body, output is redirected into a BodyContent the
        // tag can read. The popBody after the loop restores the page writer, so push and pop must
        // stay paired.
        if (_jspx_eval_cewolf_img_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_cewolf_img_0.setBodyContent((BodyContent) out);
          _jspx_th_cewolf_img_0.doInitBody();
        }
        do {
          out.write(" \n              ");
          // With at least one link fragment, the image map gets both clickable links and tooltips.
          // Otherwise it gets tooltips only.
          if (linkList.size() > 0) {
            out.write("\n              ");
            //  cewolf:map
            ChartMapTag _jspx_th_cewolf_map_0 = new ChartMapTag();
            _jspx_th_cewolf_map_0.setPageContext(_jspx_page_context);
            _jspx_th_cewolf_map_0.setParent(_jspx_th_cewolf_img_0);
            _jspx_th_cewolf_map_0.setLinkgeneratorid(recentRbb+"_glink");
            _jspx_th_cewolf_map_0.setTooltipgeneratorid(recentRbb+"_toolTip");
            _jspx_th_cewolf_map_0.doStartTag();
            if (_jspx_th_cewolf_map_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(" \n              ");
          } 
          else {
            out.write("\n              ");
            //  cewolf:map
            ChartMapTag _jspx_th_cewolf_map_1 = new ChartMapTag();
            _jspx_th_cewolf_map_1.setPageContext(_jspx_page_context);
            _jspx_th_cewolf_map_1.setParent(_jspx_th_cewolf_img_0);
            _jspx_th_cewolf_map_1.setTooltipgeneratorid(recentRbb+"_toolTip");
            _jspx_th_cewolf_map_1.doStartTag();
            if (_jspx_th_cewolf_map_1.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(" \n              ");
          }
          out.write("\n       ");
          int evalDoAfterBody = _jspx_th_cewolf_img_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_cewolf_img_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_cewolf_img_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // Closes the table opened for the Squid chart.
      out.write("\n</td>\n</tr>\n</table>    \n\n\n");
      }
      else {
      // Overlaid layout: a line plot fed by the first name in rbbList and an area plot fed by the
      // second, so at least two names are needed.
      out.write("\n\n<table width=\"700\" cellpadding=\"0\" class=\"grayTableBorder\" cellspacing=\"0\" border=\"0\">\n<tr>\n<td align=\"center\" valign=\"top\" class=\"noteText\">\n\n");
      //  cewolf:overlaidchart
      OverlaidChartTag _jspx_th_cewolf_overlaidchart_0 = new OverlaidChartTag();
      _jspx_th_cewolf_overlaidchart_0.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_overlaidchart_0.setParent(null);
      // The same rbbNames string identifies the chart here, in the img tag and in the
      // post-processor key.
      _jspx_th_cewolf_overlaidchart_0.setId( rbbNames );
      _jspx_th_cewolf_overlaidchart_0.setShowlegend(true);
      _jspx_th_cewolf_overlaidchart_0.setType("overlaidxy");
      _jspx_th_cewolf_overlaidchart_0.setxaxistype("date");
      _jspx_th_cewolf_overlaidchart_0.setyaxistype("number");
      _jspx_th_cewolf_overlaidchart_0.setXaxislabel(xlabel);
      _jspx_th_cewolf_overlaidchart_0.setYaxislabel(ylabel);
      _jspx_th_cewolf_overlaidchart_0.setLegendanchor("east");
      int _jspx_eval_cewolf_overlaidchart_0 = _jspx_th_cewolf_overlaidchart_0.doStartTag();
      if (_jspx_eval_cewolf_overlaidchart_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n    ");
          // Gives the overlaid chart a plain white paint through the colorpaint helper.
          if (_jspx_meth_cewolf_colorpaint_0((JspTag)_jspx_th_cewolf_overlaidchart_0, _jspx_page_context))
            return;
          out.write("\n\t\t\n     ");
          //  cewolf:plot
          PlotTag _jspx_th_cewolf_plot_0 = new PlotTag();
          _jspx_th_cewolf_plot_0.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_plot_0.setParent(_jspx_th_cewolf_overlaidchart_0);
          // This plot is renderer 0, which setColor paints blue.
          _jspx_th_cewolf_plot_0.setType("xyline");
          int _jspx_eval_cewolf_plot_0 = _jspx_th_cewolf_plot_0.doStartTag();
          if (_jspx_eval_cewolf_plot_0 != Tag.SKIP_BODY) {
            do {
              out.write("\n     ");
              //  cewolf:data
              DataTag _jspx_th_cewolf_data_1 = new DataTag();
              _jspx_th_cewolf_data_1.setPageContext(_jspx_page_context);
              _jspx_th_cewolf_data_1.setParent(_jspx_th_cewolf_plot_0);
              int _jspx_eval_cewolf_data_1 = _jspx_th_cewolf_data_1.doStartTag();
              if (_jspx_eval_cewolf_data_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\n     ");
                  //  cewolf:producer
                  ProducerTag _jspx_th_cewolf_producer_1 = new ProducerTag();
                  _jspx_th_cewolf_producer_1.setPageContext(_jspx_page_context);
                  _jspx_th_cewolf_producer_1.setParent(_jspx_th_cewolf_data_1);
                  // The first name given in rbbNames feeds the line plot.
                  _jspx_th_cewolf_producer_1.setId((String) rbbList.get(0));
                  _jspx_th_cewolf_producer_1.doStartTag();
                  if (_jspx_th_cewolf_producer_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n     ");
                  int evalDoAfterBody = _jspx_th_cewolf_data_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_cewolf_data_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write("\n     ");
              int evalDoAfterBody = _jspx_th_cewolf_plot_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_cewolf_plot_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          out.write("\n     ");
          //  cewolf:plot
          PlotTag _jspx_th_cewolf_plot_1 = new PlotTag();
          _jspx_th_cewolf_plot_1.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_plot_1.setParent(_jspx_th_cewolf_overlaidchart_0);
          // This plot is renderer 1, which setColor paints green.
          _jspx_th_cewolf_plot_1.setType("xyarea");
          int _jspx_eval_cewolf_plot_1 = _jspx_th_cewolf_plot_1.doStartTag();
          if (_jspx_eval_cewolf_plot_1 != Tag.SKIP_BODY) {
            do {
              out.write("\n     ");
              //  cewolf:data
              DataTag _jspx_th_cewolf_data_2 = new DataTag();
              _jspx_th_cewolf_data_2.setPageContext(_jspx_page_context);
              _jspx_th_cewolf_data_2.setParent(_jspx_th_cewolf_plot_1);
              int _jspx_eval_cewolf_data_2 = _jspx_th_cewolf_data_2.doStartTag();
              if (_jspx_eval_cewolf_data_2 != Tag.SKIP_BODY) {
                do {
                  out.write("\n     ");
                  //  cewolf:producer
                  ProducerTag _jspx_th_cewolf_producer_2 = new ProducerTag();
                  _jspx_th_cewolf_producer_2.setPageContext(_jspx_page_context);
                  _jspx_th_cewolf_producer_2.setParent(_jspx_th_cewolf_data_2);
                  // The second name given in rbbNames feeds the area plot.
                  _jspx_th_cewolf_producer_2.setId((String) rbbList.get(1));
                  _jspx_th_cewolf_producer_2.doStartTag();
                  if (_jspx_th_cewolf_producer_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n     ");
                  int evalDoAfterBody = _jspx_th_cewolf_data_2.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_cewolf_data_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write('\n');
              out.write('\t');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_cewolf_plot_1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_cewolf_plot_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          out.write("\n     ");
          //  cewolf:chartpostprocessor
          ChartPostProcessorTag _jspx_th_cewolf_chartpostprocessor_1 = new ChartPostProcessorTag();
          _jspx_th_cewolf_chartpostprocessor_1.setPageContext(_jspx_page_context);
          _jspx_th_cewolf_chartpostprocessor_1.setParent(_jspx_th_cewolf_overlaidchart_0);
          // Matches the key under which the post-processor was stored.
          _jspx_th_cewolf_chartpostprocessor_1.setId(rbbNames+"_cpp");
          _jspx_th_cewolf_chartpostprocessor_1.doStartTag();
          if (_jspx_th_cewolf_chartpostprocessor_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          out.write('\n');
          int evalDoAfterBody = _jspx_th_cewolf_overlaidchart_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_cewolf_overlaidchart_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      out.write('\n');
      out.write('\n');
      out.write('\n');
      //  cewolf:img
      ChartImgTag _jspx_th_cewolf_img_1 = new ChartImgTag();
      _jspx_th_cewolf_img_1.setPageContext(_jspx_page_context);
      _jspx_th_cewolf_img_1.setParent(null);
      // The img tag must use the same id as the overlaid chart tag so it renders that chart.
      _jspx_th_cewolf_img_1.setChartid(rbbNames);
      _jspx_th_cewolf_img_1.setRenderer("graphs");
      _jspx_th_cewolf_img_1.setWidth(700);
      _jspx_th_cewolf_img_1.setHeight(120);
      int _jspx_eval_cewolf_img_1 = _jspx_th_cewolf_img_1.doStartTag();
      if (_jspx_eval_cewolf_img_1 != Tag.SKIP_BODY) {
        if (_jspx_eval_cewolf_img_1 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_cewolf_img_1.setBodyContent((BodyContent) out);
          _jspx_th_cewolf_img_1.doInitBody();
        }
        do {
          out.write('\n');
          // Links are added only when exactly two graph rows produced fragments, which gives the
          // "Out" series its own second fragment. The generators used here are the ones keyed by
          // the last graph RBB name.
          if(linkList.size() == 2) {
            out.write("\n          ");
            //  cewolf:map
            ChartMapTag _jspx_th_cewolf_map_2 = new ChartMapTag();
            _jspx_th_cewolf_map_2.setPageContext(_jspx_page_context);
            _jspx_th_cewolf_map_2.setParent(_jspx_th_cewolf_img_1);
            _jspx_th_cewolf_map_2.setLinkgeneratorid(recentRbb+"_glink");
            _jspx_th_cewolf_map_2.setTooltipgeneratorid(recentRbb+"_toolTip");
            _jspx_th_cewolf_map_2.doStartTag();
            if (_jspx_th_cewolf_map_2.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(' ');
            out.write('\n');
          } 
          else {
            out.write("\n          ");
            //  cewolf:map
            ChartMapTag _jspx_th_cewolf_map_3 = new ChartMapTag();
            _jspx_th_cewolf_map_3.setPageContext(_jspx_page_context);
            _jspx_th_cewolf_map_3.setParent(_jspx_th_cewolf_img_1);
            _jspx_th_cewolf_map_3.setTooltipgeneratorid(recentRbb+"_toolTip");
            _jspx_th_cewolf_map_3.doStartTag();
            if (_jspx_th_cewolf_map_3.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write('\n');
            out.write('\t');
            out.write('\t');
          }
          out.write("\n\n    ");
          int evalDoAfterBody = _jspx_th_cewolf_img_1.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_cewolf_img_1 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_cewolf_img_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n</td>\n</tr>\n</table>\n\n");
      }
      out.write('\n');
        }
      }
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable discards the buffered output
      // and passes the error to the page's exception handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released whether the request succeeded, returned early or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }


  /**
   * Runs a gradient paint tag inside the Squid chart with two points, at x 0 and x 300. Both
   * points are white, so the resulting paint is solid white. Returns true if any of these tags
   * asked to skip the page.
   */
  private boolean _jspx_meth_cewolf_gradientpaint_0(JspTag _jspx_th_cewolf_chart_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  cewolf:gradientpaint
    GradientTag _jspx_th_cewolf_gradientpaint_0 = new GradientTag();
    _jspx_th_cewolf_gradientpaint_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_gradientpaint_0.setParent((Tag) _jspx_th_cewolf_chart_0);
    int _jspx_eval_cewolf_gradientpaint_0 = _jspx_th_cewolf_gradientpaint_0.doStartTag();
    if (_jspx_eval_cewolf_gradientpaint_0 != Tag.SKIP_BODY) {
      do {
        out.write(" \n              ");
        if (_jspx_meth_cewolf_point_0((JspTag) _jspx_th_cewolf_gradientpaint_0, _jspx_page_context))
          return true;
        out.write(" \n              ");
        if (_jspx_meth_cewolf_point_1((JspTag) _jspx_th_cewolf_gradientpaint_0, _jspx_page_context))
          return true;
        out.write(" \n              ");
        int evalDoAfterBody = _jspx_th_cewolf_gradientpaint_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_cewolf_gradientpaint_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * First gradient point: white at (0, 0).
   */
  private boolean _jspx_meth_cewolf_point_0(JspTag _jspx_th_cewolf_gradientpaint_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_cewolf_point_0 = new PointTag();
    _jspx_th_cewolf_point_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_point_0.setParent((Tag)_jspx_th_cewolf_gradientpaint_0);
    _jspx_th_cewolf_point_0.setX(0);
    _jspx_th_cewolf_point_0.setY(0);
    _jspx_th_cewolf_point_0.setColor("#FFFFFF");
    _jspx_th_cewolf_point_0.doStartTag();
    if (_jspx_th_cewolf_point_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Second gradient point: white at (300, 0).
   */
  private boolean _jspx_meth_cewolf_point_1(JspTag _jspx_th_cewolf_gradientpaint_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  cewolf:point
    PointTag _jspx_th_cewolf_point_1 = new PointTag();
    _jspx_th_cewolf_point_1.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_point_1.setParent((Tag)_jspx_th_cewolf_gradientpaint_0);
    _jspx_th_cewolf_point_1.setX(300);
    _jspx_th_cewolf_point_1.setY(0);
    _jspx_th_cewolf_point_1.setColor("#FFFFFF");
    _jspx_th_cewolf_point_1.doStartTag();
    if (_jspx_th_cewolf_point_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Runs a white colorpaint tag under the overlaid chart. Returns true if it asked to skip the
   * page.
   */
  private boolean _jspx_meth_cewolf_colorpaint_0(JspTag _jspx_th_cewolf_overlaidchart_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  cewolf:colorpaint
    ColorTag _jspx_th_cewolf_colorpaint_0 = new ColorTag();
    _jspx_th_cewolf_colorpaint_0.setPageContext(_jspx_page_context);
    _jspx_th_cewolf_colorpaint_0.setParent((Tag) _jspx_th_cewolf_overlaidchart_0);
    _jspx_th_cewolf_colorpaint_0.setColor("#FFFFFF");
    _jspx_th_cewolf_colorpaint_0.doStartTag();
    if (_jspx_th_cewolf_colorpaint_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}
