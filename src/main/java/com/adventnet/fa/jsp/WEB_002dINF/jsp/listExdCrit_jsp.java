/*
 * Renders the ExdCrit list page as HTML, with a toolbar, a table of criteria and a help box. Each
 * row has a checkbox, template name, applied-to text, and edit, enable/disable and delete links;
 * every action posts to exdCrit.do and replaces the fullPage div with the response. _jspService
 * writes the page top to bottom. It sets the MessageResources bundle, writes inline jQuery
 * handlers, and lets a table tag put the dataset in page scope under TABLE_DATA_ListExdCrit, which
 * a table-model tag then walks row by row. Inside each row, cell tags expose column values as
 * VALUE, and c:set copies them into page attributes that scriptlet code reads back to build the
 * row markup. Each private helper runs one JSTL tag and returns true when that tag asks to skip
 * the rest of the page, which makes _jspService return at once.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TableDatasetModel;

import javax.el.ExpressionFactory;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.json.JSONObject;

/**
 * The container calls _jspInit once per instance and then _jspService for each request. The only
 * instance fields are the two set in _jspInit, so all per-request state lives in locals of
 * _jspService and of the helper methods.
 */
public final class listExdCrit_jsp extends HttpJspBase
	implements JspSourceDependent {


  /**
   * Shared by all requests. It hands out the PageContext at the start of _jspService and takes it
   * back in the finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Returned as is by getDependants. Nothing in this class assigns it.
   */
  private static java.util.List _jspx_dependants;

  /**
   * Looked up once in _jspInit from the JSP application context of this servlet's context.
   */
  private ExpressionFactory el_expressionfactory;
  /**
   * Read in _jspInit from the servlet context attribute named after the AnnotationProcessor class.
   * Every tag handler in this class is passed to postConstruct on it before its setters run, and
   * to preDestroy after release.
   */
  private AnnotationProcessor jsp_annotationprocessor;

  /**
   * Part of JspSourceDependent; hands back the static list without building or copying anything.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Needs the servlet config, so it can only run after the servlet has been initialised. Both
   * lookups go through getServletConfig().getServletContext().
   */
  public void _jspInit() {
    el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Holds nothing that needs releasing, since tag handlers are created and released within each
   * request.
   */
  public void _jspDestroy() {
  }

  /**
   * Builds the whole response in one pass. Every helper that returns true means SKIP_PAGE, and the
   * method returns straight away; the finally block still releases the page context. Tag bodies
   * that buffer swap the out variable for a body writer until the matching popBody.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so the catch and finally blocks can tell how far setup got if an
    // exception is thrown early.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the page-level writer. The out variable may point at a pushed body buffer when an
    // exception strikes, and the catch block needs the real page writer.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context is created, so the writer obtained from it encodes with UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments are: no error page URL, a session is wanted (true), an 8192-character output
      // buffer, and autoflush on (true), so the buffer is flushed rather than overflowing when it
      // fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$-->\n\n\n\n\n\n\n\n\n\n\n");

        // Must run before any fmt:message below, because the message tags look their keys up in
        // the bundle this call installs.
        if(setBundle(_jspx_page_context))
                return;
      // Every handler posts with no body and puts the returned HTML into #fullPage, so the page
      // re-renders in place. openPage posts with no action, and the others pass action and critID
      // in the query string. deleteExdCrits counts all delCheckbox inputs and joins the values of
      // the checked ones.
      out.write("\n\n<html>\n<head>\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\" />\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"javascript/jquery.js\"></script>\n<script>\nfunction openPage(){\n\tvar url=\"exdCrit.do?\";//NO I18N\n\t$.post( url,function(data){\n         \t$('#fullPage').html(data);//NO I18N\n\t});\n}\nfunction editExdCrit(critID){\n\tvar url=\"exdCrit.do?action=edit&critID=\"+critID;//NO I18N\n\t$.post( url,function(data){\n\t\t$('#fullPage').html(data);//NO I18N\n\t});\n}\nfunction deleteExdCrit(critID){\n\tvar url=\"exdCrit.do?action=delete&critID=\"+critID;//NO I18N\n\t$.post( url,function(data){\n\t\t$('#fullPage').html(data);//NO I18N\n\t});\n}\nfunction deleteExdCrits(){\n\tvar critDetails=\"\";\n\tvar critCount=$('input[name=delCheckbox]').length;//NO I18N\n\t$('input[name=delCheckbox]:checked').each(function(){//NO I18N\n\t\tcritDetails=critDetails+($(this).val())+\",\";\n\t});\t\n\tvar msg=(critCount==0)?('");
      // The message text is written inside a single-quoted JavaScript string literal. It becomes
      // the alert shown when the list has no delCheckbox inputs at all.
      if(messageNoExdCrits(_jspx_page_context))
                return;
      out.write("'):((critDetails=='')?('");
      // This alert is chosen when checkboxes exist but none is checked, that is, when critDetails
      // is still the empty string.
      if(messageChooseOne(_jspx_page_context))
                return;
      // Each checked value is followed by a comma. With boxes 3 and 7 checked, critDetails is
      // "3,7," and the request is exdCrit.do?action=delete&critID=3,7,. An empty msg lets the post
      // go ahead. changeExdCritState sends the state word chosen per row. chooseAll copies the
      // master checkbox state onto every delCheckbox.
      out.write("'):(''));\n\tif(msg!=''){\n\t\talert(msg);\n\t\treturn;\n\t}\n\tvar url=\"exdCrit.do?action=delete&critID=\"+critDetails;//NO I18N\n\t$.post( url,function(data){\n\t\t$('#fullPage').html(data);//NO I18N\n\t});\n}\nfunction changeExdCritState(critID,critStatusMsg){\n\tvar url=\"exdCrit.do?action=statusChange&critID=\"+critID+\"&critStatusMsg=\"+critStatusMsg;//NO I18N\n\t$.post( url,function(data){\n\t\t$('#fullPage').html(data);//NO I18N\n\t});\n}\nfunction chooseAll(that){\n\tvar checkStatus=$(that).is(':checked');//NO I18N\n\t$('input[name=delCheckbox]').each(function(){this.checked=checkStatus;});//NO I18N\n}\n</script>\n</head>\n");
 
  // The cast throws ClassCastException if the request attribute holds some other type; a missing
  // attribute simply gives null.
  JSONObject respObj = (JSONObject)request.getAttribute("respObj");

      // Opens the fullPage div. The JavaScript handlers replace its contents, so everything from
      // here to the closing div is what a post-back response redraws.
      out.write("\n<body>\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" >\n<tr>\n<td>\n<div id=\"fullPage\">\n<table class=\"pageHdr\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" >\n  <tr>\n    <td>");
      // The page title cell; the text comes from ListExdCrit.Title in the bundle.
      if(messageTitle(_jspx_page_context))
                return;
      out.write("</td>\n  </tr>\n</table>\n<table  style=\"margin-bottom:3px;\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n\t  <td><img border=\"0\" align=\"absmiddle\" title=\"");
      // Tooltip of the add icon. It uses the same key as the link title written next.
      if(messageAddCriteria(_jspx_page_context))
                return;
      out.write("\" src=\"images/spacer.gif\" class=\"add\"/>&nbsp;<a class=\"blueLink\" href=\"javascript:void(0)\" onClick=\"Javascript:openPage();\" title=\"");
      // Title attribute of the add link, which runs openPage on click.
      if(messageAddCriteriaLink(_jspx_page_context))
                return;
      out.write('"');
      out.write('>');
      // Visible text of the add link, taken from the ReportFilter key family rather than
      // ListExdCrit.
      if(messageSummaryAdd(_jspx_page_context))
                return;
      out.write("</a><img style=\"margin-left:25px;\" border=\"0\" align=\"absmiddle\" title=\"");
      // Tooltip of the delete icon in the toolbar.
      if(messageDeleteCriteria(_jspx_page_context))
                return;
      out.write("\" src=\"images/spacer.gif\" class=\"deleteProfile\"/>&nbsp;<a class=\"blueLink\" href=\"#\" onClick=\"Javascript:deleteExdCrits();\" title=\"");
      // Title of the toolbar delete link, whose click runs deleteExdCrits on the checked rows.
      if(messageDeleteCriteriaLink(_jspx_page_context))
                return;
      out.write('"');
      out.write('>');
      // Visible text of the toolbar delete link. The same key is used as each row's delete icon
      // title.
      if(messageSummaryDelCrit(_jspx_page_context))
                return;
      out.write("</a></td>\n  </tr>\n</table>\n\n");

	// Forms the attribute name TABLE_DATA_ListExdCrit. The table tag, the table-model tag and the
	// scriptlet inside the row loop all use that name, so they must agree on this value.
	String rbbname = "ListExdCrit";
	// cleared as soon as one row is rendered
	boolean shdShowNoDataMsg = true;

      out.write('\n');
      //  g:data
      com.adventnet.la.TableTag _jspx_th_la_table_0 = new com.adventnet.la.TableTag();
      // A second reference to the same handler. Release goes through it and preDestroy through the
      // first; both act on one object.
      com.adventnet.la.TableTag _jspx_th_la_table_1 = _jspx_th_la_table_0;
      // Runs annotation processing on the new handler before any setter is called.
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_la_table_0);
      _jspx_th_la_table_0.setPageContext(_jspx_page_context);
      _jspx_th_la_table_0.setParent(null);
      _jspx_th_la_table_0.setRbbname(rbbname);
      // Names the page attribute under which this tag is expected to store the dataset that the
      // table-model tag reads through setDataSource.
      _jspx_th_la_table_0.setAttribute("TABLE_DATA_" + rbbname);
      _jspx_th_la_table_0.setUseparams("true");
      // The start result is not looked at. Only doEndTag decides whether the page goes on.
      int _jspx_eval_la_table_0 = _jspx_th_la_table_0.doStartTag();
      // SKIP_PAGE stops the page. The handler is still released and destroyed before returning, so
      // no tag resources outlive the request.
      if (_jspx_th_la_table_0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_th_la_table_1.release();
         org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_la_table_0);
        return;
      }
      _jspx_th_la_table_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_la_table_0);
      out.write("\n\n\n<table class=\"baseBorder1\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\">\n\t<tr>\n\t\t<td valign=\"top\">\n\t\t\t<table class=\"list\" width=\"100%\" cellspacing=\"0\" cellpadding=\"4\" border=\"0\" valign=\"top\">\n\t\t\t\t");
      //  table:table
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_tableModel_0 = new com.adventnet.webclient.components.table.TableModelTag();
      com.adventnet.webclient.components.table.TableModelTag _jspx_th_table_tableModel_1 = _jspx_th_table_tableModel_0;
      org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_table_tableModel_0);
      _jspx_th_table_tableModel_0.setPageContext(_jspx_page_context);
      _jspx_th_table_tableModel_0.setParent(null);
      // Must match the attribute set on the table tag above. Otherwise the model would find no
      // dataset.
      _jspx_th_table_tableModel_0.setDataSource("TABLE_DATA_" + rbbname);
      int _jspx_eval_table_tableModel_0 = _jspx_th_table_tableModel_0.doStartTag();
      // SKIP_BODY leaves out the header row, the data rows and the empty-table message. The
      // surrounding list table markup is still written.
      if (_jspx_eval_table_tableModel_0 != Tag.SKIP_BODY) {
        // Scripting variables the table-model tag exposes. They are refreshed from scope
        // attributes before the body and after each body pass.
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        // Any start result other than EVAL_BODY_INCLUDE means the body is buffered. out is
        // replaced by a BodyContent given to the tag, and it stays that way until popBody after
        // the loop.
        if (_jspx_eval_table_tableModel_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_table_tableModel_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_table_tableModel_0.doInitBody();
        }
        // findAttribute searches page, request, session and application scope in turn, so a value
        // set in any of them is seen.
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // The body is repeated while doAfterBody returns EVAL_BODY_AGAIN. Each pass writes the
        // header row, the row loop and, when no row ran, the empty message.
        do {
          out.write("\n\t\t\t\t\t");

		// getAttribute with one argument looks only in page scope, unlike findAttribute. A missing
		// model skips formatData, and rendering carries on.
		TableDatasetModel model = (TableDatasetModel)pageContext.getAttribute("TABLE_DATA_" + rbbname);
		if(model != null){
			// Called with false on every pass before the rows are walked, so the formatting choice
			// holds for the cell values read below.
			model.formatData(false);
		}
	
          // The master checkbox calls chooseAll, which copies its state onto every row's
          // delCheckbox.
          out.write("\n        \t\t\t\t<tr class=\"headerTexture1\">\n\t\t\t\t\t\t<td width=\"10\" nowrap=\"\" ><input class=\"checkBox1\" type=\"checkbox\" name=\"masterCheckBox\" value=\"checkbox\" onClick=\"chooseAll(this)\"></td>\n\t\t\t\t\t\t<td width=\"15%\" >");
          // The table-model tag is passed as parent so the message tag sits inside it in the tag
          // tree.
          if(messageTemplateName(_jspx_th_table_tableModel_0,_jspx_page_context))
              return;
          out.write("</td>\n\t\t\t\t\t\t<td width=\"25%\" nowrap=\"\"  style=\"padding-left:7px;\">");
          // This header sits over the column filled from the DESCRIPTION cell, stored as devTypes.
          if(messageAppliedTo(_jspx_th_table_tableModel_0,_jspx_page_context))
              return;
          // Three narrow blank headers line up with the edit, enable/disable and delete icon cells
          // of each row. The last one matches the trailing blank cell.
          out.write("</td>\n\n\t\t\t\t\t\t<td width=\"1%\" nowrap=\"\"  >&nbsp;</td>\n\t\t\t\t\t\t<td width=\"1%\" nowrap=\"\"  >&nbsp;</td>\n\t\t\t\t\t\t<td width=\"1%\" nowrap=\"\"  >&nbsp;</td>\n\t\t\t\t\t\t<td nowrap=\"\"  ></td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t");
          //  table:rows
          com.adventnet.webclient.components.table.RowTag _jspx_th_table_row_0 = new com.adventnet.webclient.components.table.RowTag();
          // Alias used only for release. It refers to the same RowTag.
          com.adventnet.webclient.components.table.RowTag _jspx_th_table_row_1 = _jspx_th_table_row_0;
          org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_table_row_0);
          _jspx_th_table_row_0.setPageContext(_jspx_page_context);
          // The row tag takes the table-model tag as parent, which is how it reaches the dataset
          // being walked.
          _jspx_th_table_row_0.setParent(_jspx_th_table_tableModel_0);
          int _jspx_eval_table_row_0 = _jspx_th_table_row_0.doStartTag();
          // SKIP_BODY means no data rows, so shdShowNoDataMsg stays true and the empty message is
          // shown.
          if (_jspx_eval_table_row_0 != Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_table_row_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_table_row_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_table_row_0.doInitBody();
            }
            // Refreshed after each row pass at the bottom of the loop.
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            // One pass per row. The per-row HTML is written near the end of each pass, after the
            // column iterator has finished.
            do {
              out.write("\n\t\t\t\t\t\t");
              //  table:columns
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_iterator_0 = new com.adventnet.webclient.components.table.TableIteratorTag();
              com.adventnet.webclient.components.table.TableIteratorTag _jspx_th_table_iterator_1 = _jspx_th_table_iterator_0;
              org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_table_iterator_0);
              _jspx_th_table_iterator_0.setPageContext(_jspx_page_context);
              // Parented to the row tag, so it iterates the columns of the current row.
              _jspx_th_table_iterator_0.setParent(_jspx_th_table_row_0);
              int _jspx_eval_table_iterator_0 = _jspx_th_table_iterator_0.doStartTag();
              if (_jspx_eval_table_iterator_0 != Tag.SKIP_BODY) {
                java.lang.Integer COLUMN_INDEX = null;
                if (_jspx_eval_table_iterator_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_table_iterator_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_table_iterator_0.doInitBody();
                }
                COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                // Each pass runs the four cell tags. The tags output nothing except whitespace,
                // and they leave their values in page attributes for the row markup below.
                do {
                  out.write("\n\t\t\t\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_0 = new com.adventnet.webclient.components.table.CellDataTag();
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_1 = _jspx_th_table_cell_0;
                  org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_table_cell_0);
                  _jspx_th_table_cell_0.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_0.setParent(_jspx_th_table_iterator_0);
                  // Picks the CRIT_ID column. The cell tag then exposes that column's value as the
                  // VALUE attribute read in its body.
                  _jspx_th_table_cell_0.setColumnName("CRIT_ID");
                  int _jspx_eval_table_cell_0 = _jspx_th_table_cell_0.doStartTag();
                  if (_jspx_eval_table_cell_0 != Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_0 != Tag.EVAL_BODY_INCLUDE) {
                      // Buffers the cell body when the start result asks for it. The popBody below
                      // undoes it, so out is back to the iterator's writer afterwards.
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_0.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t");
                      // Copies the current VALUE into the page attribute critID, which the
                      // scriptlet reads back as a Long.
                      if(setCritId(_jspx_th_table_cell_0,_jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t");
                      // VALUE is read again after doAfterBody in case the tag changed it for a
                      // repeat pass.
                      int evalDoAfterBody = _jspx_th_table_cell_0.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Pops only when a body was pushed, keeping pushes and pops paired.
                    if (_jspx_eval_table_cell_0 != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  // A SKIP_PAGE here leaves the whole page from inside the nested loops. Each
                  // enclosing handler is left without release, while the finally block still
                  // releases the page context.
                  if (_jspx_th_table_cell_0.doEndTag() == Tag.SKIP_PAGE) {
                     _jspx_th_table_cell_1.release();
                     org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_cell_0);
                    return;
                  }
                  _jspx_th_table_cell_1.release();
                  org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_cell_0);
                  out.write("\n\t\t\t\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_2 = new com.adventnet.webclient.components.table.CellDataTag();
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_3 = _jspx_th_table_cell_2;
                  org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_table_cell_2);
                  _jspx_th_table_cell_2.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_2.setParent(_jspx_th_table_iterator_0);
                  // Picks the CRITERIA_NAME column. Its value ends up in templateName and is shown
                  // under the TemplateName header.
                  _jspx_th_table_cell_2.setColumnName("CRITERIA_NAME");
                  int _jspx_eval_table_cell_1 = _jspx_th_table_cell_2.doStartTag();
                  if (_jspx_eval_table_cell_1 != Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_2.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t");
                      // Stores VALUE as templateName. The scriptlet casts it to String, and a
                      // value of any other type throws ClassCastException.
                      if(setTemplateName(_jspx_th_table_cell_2,_jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_cell_2.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_1 != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_table_cell_2.doEndTag() == Tag.SKIP_PAGE) {
                     _jspx_th_table_cell_3.release();
                     org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_cell_2);
                    return;
                  }
                  _jspx_th_table_cell_3.release();
                  org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_cell_2);
                  out.write("\n\t\t\t\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_4 = new com.adventnet.webclient.components.table.CellDataTag();
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_5 = _jspx_th_table_cell_4;
                  org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_table_cell_4);
                  _jspx_th_table_cell_4.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_4.setParent(_jspx_th_table_iterator_0);
                  // Picks the ENABLE column. The scriptlet later unboxes it as a Boolean to choose
                  // the row's status icon.
                  _jspx_th_table_cell_4.setColumnName("ENABLE");
                  int _jspx_eval_table_cell_2 = _jspx_th_table_cell_4.doStartTag();
                  if (_jspx_eval_table_cell_2 != Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_2 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_4.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t");
                      // Stores VALUE as enable. If the attribute is missing, unboxing at the
                      // scriptlet throws NullPointerException, which the catch block hands to page
                      // exception handling.
                      if(setEnable(_jspx_th_table_cell_4,_jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_cell_4.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_2 != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_table_cell_4.doEndTag() == Tag.SKIP_PAGE) {
                     _jspx_th_table_cell_5.release();
                     org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_cell_4);
                    return;
                  }
                  _jspx_th_table_cell_5.release();
                  org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_cell_4);
                  out.write("\n\t\t\t\t\t\t\t");
                  //  table:cell
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_6 = new com.adventnet.webclient.components.table.CellDataTag();
                  com.adventnet.webclient.components.table.CellDataTag _jspx_th_table_cell_7 = _jspx_th_table_cell_6;
                  org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_table_cell_6);
                  _jspx_th_table_cell_6.setPageContext(_jspx_page_context);
                  _jspx_th_table_cell_6.setParent(_jspx_th_table_iterator_0);
                  // Picks the DESCRIPTION column. It is stored as devTypes and shown under the
                  // AppliedTo header, not under a description heading.
                  _jspx_th_table_cell_6.setColumnName("DESCRIPTION");
                  int _jspx_eval_table_cell_3 = _jspx_th_table_cell_6.doStartTag();
                  if (_jspx_eval_table_cell_3 != Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_table_cell_3 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_table_cell_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_table_cell_6.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write("\n\t\t\t\t\t\t\t\t");
                      // Stores VALUE as devTypes, which must be a String or null for the cast
                      // below.
                      if(setDevTypes(_jspx_th_table_cell_6,_jspx_page_context))
                        return;
                      out.write("\n\t\t\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_table_cell_6.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_table_cell_3 != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_table_cell_6.doEndTag() == Tag.SKIP_PAGE) {
                     _jspx_th_table_cell_7.release();
                     org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_cell_6);
                    return;
                  }
                  _jspx_th_table_cell_7.release();
                  org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_cell_6);
                  out.write("\t\t\t\n\t\t\t\t\t\t");
                  // The iterator repeats while doAfterBody returns EVAL_BODY_AGAIN. On exit, the
                  // four page attributes hold the values from its final pass.
                  int evalDoAfterBody = _jspx_th_table_iterator_0.doAfterBody();
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_table_iterator_0 != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_table_iterator_0.doEndTag() == Tag.SKIP_PAGE) {
                 _jspx_th_table_iterator_1.release();
                 org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_iterator_0);
                return;
              }
              _jspx_th_table_iterator_1.release();
              org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_iterator_0);
              out.write("\n\t\t\t\t\t\t");

                        // Reaching this point means at least one row body ran, so the empty-table
                        // message below is skipped.
                        shdShowNoDataMsg = false;
                        // findAttribute returns the page-scoped values c:set stored in the column
                        // pass just finished. The casts need a Long for critID and String or null
                        // for templateName and devTypes.
                        Long critID =   (Long)pageContext.findAttribute("critID");
                        String templateName =   (String)pageContext.findAttribute("templateName");
                        boolean critStatus =   (Boolean)pageContext.findAttribute("enable");
                        String devTypes  = (String)pageContext.findAttribute("devTypes");
                        
                
              // The checkbox value is the row's critID. deleteExdCrits joins these values into the
              // comma-separated delete request.
              out.write("\n\t\t\t\t\t\t<tr onMouseOut=\"this.className='rowLineBot'\" onMouseOver=\"this.className='menuItemRowHover'\" class=\"rowLineBot\">\n\t\t\t\t\t\t\t<td align=\"left\" nowrap=\"\"><input class=\"checkBox1\" type=\"checkbox\" name=\"delCheckbox\" value=\"");
              out.print(critID);
              out.write("\"></td>\n\t\t\t\t\t\t\t<td align=\"left\">");
              // Template names go through escapeHtml. A null name passes through escapeHtml
              // unchanged, and JspWriter.print then writes the text null.
              out.print(escapeHtml(templateName));
              out.write("</td>\n\t\t\t\t\t\t\t<td align=\"left\" style=\"padding-left:7px;\">");
              // Escaped like the template name, so any markup characters in the applied-to text
              // show as text.
              out.print(escapeHtml(devTypes));
              // Passes critID as a quoted string argument to editExdCrit, which posts action=edit
              // for that id.
              out.write("</td>\n\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t<td align=\"left\" ><a href=\"javascript:editExdCrit('");
              out.print(critID);
              out.write("');\"><img id=\"edit\" align=\"absmiddle\" border=\"0\" title=\"");
              // The row tag is passed as parent here; the iterator has already been released by
              // this point.
              if(messageEditLink(_jspx_th_table_row_0,_jspx_page_context))
            return;
              out.write("\" class=\"editIcon\" src=\"images/spacer.gif\"></a></td>\n\t\t\t\t\t\t\t<td align=\"left\" style=\"padding-left:14px;\">\n\t\t\t\t\t\t\t\t");
 
                        // critStat names the opposite of the current state and is sent as the
                        // second argument. An enabled row (true) gets disable, and a disabled row
                        // gets enable.
                        String critStat = critStatus?"disable":"enable";
                        String critStatusMsg = critStatus?"ListExdCrit.Disable":"ListExdCrit.Enable";
                        // The branches differ only in the icon class and the tooltip key. Both
                        // call changeExdCritState with the same two arguments.
                        if(critStatus){ 
                
              // Enabled branch: the link with the alertNormal icon asks the server to disable this
              // criterion.
              out.write("\n\t\t\t\t\t\t\t\t<a href=\"javascript:changeExdCritState('");
              out.print(critID);
              out.write('\'');
              out.write(',');
              out.write('\'');
              out.print(critStat);
              out.write("');\"><img src=\"images/spacer.gif\" class=\"alertNormal\" align=\"absmiddle\" title=\"");
              // The tooltip uses ListExdCrit.Enable for an enabled row.
              if(messageRowEnable(_jspx_th_table_row_0,_jspx_page_context))
            return;
              out.write("\" border=\"0\"></a>\n\t\t\t\t\t\t\t\t");
 } else{ 
                
              // Disabled branch: the link with the alertDisabled icon carries critStat set to
              // enable.
              out.write("\n\t\t\t\t\t\t\t\t\t<a href=\"javascript:changeExdCritState('");
              out.print(critID);
              out.write('\'');
              out.write(',');
              out.write('\'');
              out.print(critStat);
              out.write("');\"><img class=\"alertDisabled\" src=\"images/spacer.gif\" align=\"absmiddle\" title=\"");
              // The tooltip uses ListExdCrit.Disable for a disabled row.
              if(messageRowDisable(_jspx_th_table_row_0,_jspx_page_context))
            return;
              out.write("\" border=\"0\"></a>\n\t\t\t\t\t\t\t\t");
 } 
                
              // Single-row delete. deleteExdCrit sends one critID with no trailing comma, unlike
              // the toolbar path.
              out.write("\n\t\t\t\t\t\t\t</td>\n\t\t\t\t\t\t\t<td align=\"left\" ><a href=\"javascript:deleteExdCrit('");
              out.print(critID);
              out.write("');\"><img id=\"delete\" style=\"margin-left:10px;\" border=\"0\" align=\"absmiddle\" title=\"");
              // The same key serves as the toolbar delete link text.
              if(messageRowDelCrit(_jspx_th_table_row_0,_jspx_page_context))
            return;
              out.write("\" src=\"images/spacer.gif\" class=\"deleteProfile\"/></td>\n\t\t\t\t\t\t\t<td align=\"left\" >&nbsp;</td>\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t");
              // One row is finished. The row tag decides through doAfterBody whether another row
              // follows.
              int evalDoAfterBody = _jspx_th_table_row_0.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer pushed for the row body before the row tag's doEndTag runs.
            if (_jspx_eval_table_row_0 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_table_row_0.doEndTag() == Tag.SKIP_PAGE) {
             _jspx_th_table_row_1.release();
             org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_row_0);
            return;
          }
          _jspx_th_table_row_1.release();
          org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_row_0);
          out.write("\n\t\t\t\t\n\t\t\t\t\t");

			// True only when the row body never ran on this pass, for example because RowTag
			// returned SKIP_BODY.
			if(shdShowNoDataMsg){
			
          // colspan 8 is wider than the seven header columns, so the message cell spans the full
          // table.
          out.write("\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td colspan=\"8\" align=\"center\" style=\"padding-top:15px\"><span style=\"padding:5px 10px 5px 10px\">\n\t\t\t\t\t\t\t<img class=\"exception2\" src=\"images/spacer.gif\" align=\"absmiddle\">&nbsp;&nbsp;");
          // The table-model tag is passed as parent, as for the header messages.
          if(messageNoExdCritMsg(_jspx_th_table_tableModel_0,_jspx_page_context))
              return;
          out.write("</span>\t\t\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t");

			}
		
          out.write("\n\t\t\t\t");
          // After each pass of the table-model body, all seven scripting variables are refreshed
          // from scope.
          int evalDoAfterBody = _jspx_th_table_tableModel_0.doAfterBody();
          RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the body pushed before the loop, so out is again the page writer for the help box
        // below.
        if (_jspx_eval_table_tableModel_0 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // The table-model tag's end result can still stop the page after all rows are written.
      if (_jspx_th_table_tableModel_0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_th_table_tableModel_1.release();
         org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_tableModel_0);
        return;
      }
      _jspx_th_table_tableModel_1.release();
      org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_table_tableModel_0);
      // The help box sits inside the fullPage div, so post-back responses that replace the div
      // also redraw it.
      out.write("\n\t\t\t</table>\n\t\t</td>\n\t</tr>\n</table>\n<table align=\"center\" class=\"hlpBox marginTop30\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td style=\"padding:7px;\"><span class=\"boldText\"><img class=\"helpIcon1\" src=\"images/spacer.gif\" align=\"absmiddle\"> ");
      // The help heading uses a key from the ListDC family.
      if(messageHelp(_jspx_page_context))
                return;
      out.write("</span><br>\n\t\t<span class=\"hlpText\">\n\t\t<ul>\n\t\t\t<li>\n\t\t\t\t");
      // First help bullet.
      if(messageHelp1(_jspx_page_context))
                return;
      out.write("\n\t\t\t</li><br> \n\t\t\t<li>\n\t\t\t\t");
      // Second help bullet. After it, the page closes the fullPage div, the outer table, body and
      // html.
      if(messageHelp2(_jspx_page_context))
                return;
      out.write("\n\t\t\t</li>\n\t\t</ul>\n\t\t</span>\n\t</td>  \n  </tr>\n</table>\n</div>\n</td>\n</tr>\n</table>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag deliberately stopped the page, so it is neither reported nor
      // cleared.
      if (!(t instanceof SkipPageException)){
        // Restores the page writer, since out may still point at a pushed body buffer when the
        // exception was thrown mid-loop.
        out = _jspx_out;
        // A buffer size of 0 means unbuffered output, with nothing to discard. Otherwise,
        // unflushed partial HTML is dropped, and an IOException from clearing is ignored.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        // Passes the failure to the page context's exception handling. If setup failed before the
        // context existed, nothing is reported here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including early returns after SKIP_PAGE, so each request gives its
      // page context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  /**
   * Escapes the five characters that can open a tag, start an entity or end a quoted attribute.
   * Null in gives null out. "&" is always replaced, so text that already holds entities is escaped
   * again: "a &amp; b" becomes "a &amp;amp; b", and "<b>" becomes "&lt;b&gt;".
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    // Sized to the input length, so text without special characters never needs to regrow the
    // builder.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        // Decimal numeric references are used for both quote kinds, so the output is safe inside
        // double- or single-quoted attribute values.
        case '"': sb.append("&#34;"); break;
        case '\'': sb.append("&#39;"); break;
        // Every other character, including non-ASCII, is copied unchanged; the UTF-8 response
        // encoding handles it on output.
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Runs fmt:setBundle with the basename MessageResources. It returns true only when the tag's end
   * reports SKIP_PAGE, and that makes _jspService return before any markup follows.
   */
  private boolean setBundle(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = new org.apache.taglibs.standard.tag.el.fmt.SetBundleTag();
    org.apache.taglibs.standard.tag.el.fmt.SetBundleTag _jspx_th_fmt_setBundle_1 = _jspx_th_fmt_setBundle_0;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    // With no var attribute, JSTL's setBundle installs the bundle as the default localization
    // context in page scope. Every later fmt:message without an explicit bundle uses it.
    _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
    // The start result is not checked. Only the end tag's result decides whether rendering
    // continues.
    int _jspx_eval_fmt_setBundle_0 = _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_setBundle_1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_th_fmt_setBundle_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_setBundle_0);
    return false;
  }

  /**
   * Each message helper writes the localised text for one fixed key into whatever writer is
   * current on the page context. This one's output lands inside the JavaScript alert string in
   * deleteExdCrits.
   */
  private boolean messageNoExdCrits(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = _jspx_th_fmt_message_0;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_0);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    // Shown when the list contains no delCheckbox inputs at all.
    _jspx_th_fmt_message_0.setKey("ListExdCrit.NoExdCrits");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_0);
      return true;
    }
    _jspx_th_fmt_message_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Its output fills the second alert literal, used when checkboxes exist but none is checked.
   */
  private boolean messageChooseOne(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = _jspx_th_fmt_message_2;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_2);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    // Key for the choose-at-least-one alert.
    _jspx_th_fmt_message_2.setKey("ListExdCrit.ChooseOne");
    int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_3.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_2);
      return true;
    }
    _jspx_th_fmt_message_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Writes the page header text into the pageHdr table cell. It has no parent tag, since it sits
   * outside the table tags.
   */
  private boolean messageTitle(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = _jspx_th_fmt_message_4;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_4);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);
    // Title key for the list page.
    _jspx_th_fmt_message_4.setKey("ListExdCrit.Title");
    int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_5.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_4);
      return true;
    }
    _jspx_th_fmt_message_5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_4);
    return false;
  }

  /**
   * Writes the add icon's tooltip. The result goes straight into a double-quoted title attribute.
   */
  private boolean messageAddCriteria(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = _jspx_th_fmt_message_6;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_6);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    // Same key as messageAddCriteriaLink, so icon and link show the same tooltip.
    _jspx_th_fmt_message_6.setKey("ListExdCrit.AddCriteria");
    int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_7.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_6);
      return true;
    }
    _jspx_th_fmt_message_7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_6);
    return false;
  }

  /**
   * Writes the add link's title attribute, with the key shared with the add icon.
   */
  private boolean messageAddCriteriaLink(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = _jspx_th_fmt_message_8;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_8);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);
    _jspx_th_fmt_message_8.setKey("ListExdCrit.AddCriteria");
    int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_9.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_8);
      return true;
    }
    _jspx_th_fmt_message_9.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_8);
    return false;
  }

  /**
   * Writes the visible add link text, looked up in the same MessageResources bundle under a
   * ReportFilter key.
   */
  private boolean messageSummaryAdd(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = _jspx_th_fmt_message_10;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_10);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);
    // Key from the ReportFilter.Summary group.
    _jspx_th_fmt_message_10.setKey("ReportFilter.Summary.Add");
    int _jspx_eval_fmt_message_5 = _jspx_th_fmt_message_10.doStartTag();
    if (_jspx_th_fmt_message_10.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_11.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_10);
      return true;
    }
    _jspx_th_fmt_message_11.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_10);
    return false;
  }

  /**
   * Writes the tooltip of the toolbar delete icon.
   */
  private boolean messageDeleteCriteria(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_12 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_13 = _jspx_th_fmt_message_12;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_12);
    _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_12.setParent(null);
    // Same key as the toolbar delete link title.
    _jspx_th_fmt_message_12.setKey("ListExdCrit.DeleteCriteria");
    int _jspx_eval_fmt_message_6 = _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_13.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_12);
      return true;
    }
    _jspx_th_fmt_message_13.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_12);
    return false;
  }

  /**
   * Writes the title attribute of the toolbar delete link that runs deleteExdCrits.
   */
  private boolean messageDeleteCriteriaLink(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_14 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_15 = _jspx_th_fmt_message_14;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_14);
    _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_14.setParent(null);
    _jspx_th_fmt_message_14.setKey("ListExdCrit.DeleteCriteria");
    int _jspx_eval_fmt_message_7 = _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_15.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_14);
      return true;
    }
    _jspx_th_fmt_message_15.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_14);
    return false;
  }

  /**
   * Writes the visible text of the toolbar delete link.
   */
  private boolean messageSummaryDelCrit(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_16 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_17 = _jspx_th_fmt_message_16;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_16);
    _jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_16.setParent(null);
    // Same key that messageRowDelCrit uses for each row's delete icon title.
    _jspx_th_fmt_message_16.setKey("ReportFilter.Summary.DelCrit");
    int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_17.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_16);
      return true;
    }
    _jspx_th_fmt_message_17.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_16);
    return false;
  }

  /**
   * The parent arrives typed as JspTag and is cast to Tag, so only classic Tag handlers such as
   * the table-model tag can be passed.
   */
  private boolean messageTemplateName(javax.servlet.jsp.tagext.JspTag _jspx_th_table_tableModel_2, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_18 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_19 = _jspx_th_fmt_message_18;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_18);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_tableModel_2);
    // Header text of the template name column.
    _jspx_th_fmt_message_18.setKey("ListExdCrit.TemplateName");
    int _jspx_eval_fmt_message_9 = _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_19.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_18);
      return true;
    }
    _jspx_th_fmt_message_19.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_18);
    return false;
  }

  /**
   * Writes the header over the column that shows devTypes, the DESCRIPTION cell values.
   */
  private boolean messageAppliedTo(javax.servlet.jsp.tagext.JspTag _jspx_th_table_tableModel_3, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_20 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_21 = _jspx_th_fmt_message_20;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_20);
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_tableModel_3);
    // Header key for the applied-to column.
    _jspx_th_fmt_message_20.setKey("ListExdCrit.AppliedTo");
    int _jspx_eval_fmt_message_10 = _jspx_th_fmt_message_20.doStartTag();
    if (_jspx_th_fmt_message_20.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_21.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_20);
      return true;
    }
    _jspx_th_fmt_message_21.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_20);
    return false;
  }

  /**
   * Runs c:set inside the CRIT_ID cell body. The expression is evaluated against the VALUE
   * attribute the cell tag exposes, and the result is stored as critID.
   */
  private boolean setCritId(javax.servlet.jsp.tagext.JspTag _jspx_th_table_cell_8, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el_c_set_0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el_c_set_1 = _jspx_th_el_c_set_0;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_el_c_set_0);
    _jspx_th_el_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_el_c_set_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_8);
    _jspx_th_el_c_set_0.setVar("critID");
    // The value is an EL string, evaluated by this expression-based JSTL tag rather than by the
    // page. If the cell tag exposes 42 as a Long, critID becomes that Long 42.
    _jspx_th_el_c_set_0.setValue("${VALUE}");
    int _jspx_eval_el_c_set_0 = _jspx_th_el_c_set_0.doStartTag();
    if (_jspx_th_el_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_el_c_set_1.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_el_c_set_0);
      return true;
    }
    _jspx_th_el_c_set_1.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_el_c_set_0);
    return false;
  }

  /**
   * Same pattern for the CRITERIA_NAME cell. The name is stored as templateName, which the row
   * markup prints escaped.
   */
  private boolean setTemplateName(javax.servlet.jsp.tagext.JspTag _jspx_th_table_cell_9, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el_c_set_2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el_c_set_3 = _jspx_th_el_c_set_2;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_el_c_set_2);
    _jspx_th_el_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_el_c_set_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_9);
    _jspx_th_el_c_set_2.setVar("templateName");
    // Evaluated against the VALUE exposed by the parent cell tag at the moment the tag runs.
    _jspx_th_el_c_set_2.setValue("${VALUE}");
    int _jspx_eval_el_c_set_1 = _jspx_th_el_c_set_2.doStartTag();
    if (_jspx_th_el_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_el_c_set_3.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_el_c_set_2);
      return true;
    }
    _jspx_th_el_c_set_3.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_el_c_set_2);
    return false;
  }

  /**
   * Same pattern for the ENABLE cell. Whatever object VALUE holds is stored as enable, and the
   * scriptlet requires it to be a Boolean.
   */
  private boolean setEnable(javax.servlet.jsp.tagext.JspTag _jspx_th_table_cell_10, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el_c_set_4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el_c_set_5 = _jspx_th_el_c_set_4;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_el_c_set_4);
    _jspx_th_el_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_el_c_set_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_10);
    // No scope is given, so the value goes to page scope, where findAttribute finds it first.
    _jspx_th_el_c_set_4.setVar("enable");
    _jspx_th_el_c_set_4.setValue("${VALUE}");
    int _jspx_eval_el_c_set_2 = _jspx_th_el_c_set_4.doStartTag();
    if (_jspx_th_el_c_set_4.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_el_c_set_5.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_el_c_set_4);
      return true;
    }
    _jspx_th_el_c_set_5.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_el_c_set_4);
    return false;
  }

  /**
   * Same pattern for the DESCRIPTION cell. The value is stored as devTypes and printed escaped in
   * the applied-to column.
   */
  private boolean setDevTypes(javax.servlet.jsp.tagext.JspTag _jspx_th_table_cell_11, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el_c_set_6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_el_c_set_7 = _jspx_th_el_c_set_6;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_el_c_set_6);
    _jspx_th_el_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_el_c_set_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_cell_11);
    _jspx_th_el_c_set_6.setVar("devTypes");
    // Each row overwrites the previous row's devTypes, since the variable name and scope never
    // change.
    _jspx_th_el_c_set_6.setValue("${VALUE}");
    int _jspx_eval_el_c_set_3 = _jspx_th_el_c_set_6.doStartTag();
    if (_jspx_th_el_c_set_6.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_el_c_set_7.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_el_c_set_6);
      return true;
    }
    _jspx_th_el_c_set_7.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_el_c_set_6);
    return false;
  }

  /**
   * Writes the edit icon's tooltip. The row tag is the parent, since this runs after the column
   * iterator has been released.
   */
  private boolean messageEditLink(javax.servlet.jsp.tagext.JspTag _jspx_th_table_row_2, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_22 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_23 = _jspx_th_fmt_message_22;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_22);
    _jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_row_2);
    // Key taken from the AddReport group of the bundle.
    _jspx_th_fmt_message_22.setKey("AddReport.Filter.EditLink");
    int _jspx_eval_fmt_message_11 = _jspx_th_fmt_message_22.doStartTag();
    if (_jspx_th_fmt_message_22.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_23.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_22);
      return true;
    }
    _jspx_th_fmt_message_23.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_22);
    return false;
  }

  /**
   * Used only on the enabled branch, as the title of the alertNormal icon.
   */
  private boolean messageRowEnable(javax.servlet.jsp.tagext.JspTag _jspx_th_table_row_3, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_24 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_25 = _jspx_th_fmt_message_24;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_24);
    _jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_row_3);
    // Key whose text titles the icon of an enabled row.
    _jspx_th_fmt_message_24.setKey("ListExdCrit.Enable");
    int _jspx_eval_fmt_message_12 = _jspx_th_fmt_message_24.doStartTag();
    if (_jspx_th_fmt_message_24.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_25.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_24);
      return true;
    }
    _jspx_th_fmt_message_25.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_24);
    return false;
  }

  /**
   * Used only on the disabled branch, as the title of the alertDisabled icon.
   */
  private boolean messageRowDisable(javax.servlet.jsp.tagext.JspTag _jspx_th_table_row_4, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_26 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_27 = _jspx_th_fmt_message_26;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_26);
    _jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_row_4);
    // Key whose text titles the icon of a disabled row.
    _jspx_th_fmt_message_26.setKey("ListExdCrit.Disable");
    int _jspx_eval_fmt_message_13 = _jspx_th_fmt_message_26.doStartTag();
    if (_jspx_th_fmt_message_26.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_27.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_26);
      return true;
    }
    _jspx_th_fmt_message_27.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_26);
    return false;
  }

  /**
   * Writes the title of each row's delete icon, with the key shared with the toolbar link text.
   */
  private boolean messageRowDelCrit(javax.servlet.jsp.tagext.JspTag _jspx_th_table_row_5, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_28 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_29 = _jspx_th_fmt_message_28;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_28);
    _jspx_th_fmt_message_28.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_row_5);
    // Same key as messageSummaryDelCrit.
    _jspx_th_fmt_message_28.setKey("ReportFilter.Summary.DelCrit");
    int _jspx_eval_fmt_message_14 = _jspx_th_fmt_message_28.doStartTag();
    if (_jspx_th_fmt_message_28.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_29.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_28);
      return true;
    }
    _jspx_th_fmt_message_29.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_28);
    return false;
  }

  /**
   * Writes the text of the empty-table message. Called only when no data row was written on the
   * current table-model pass.
   */
  private boolean messageNoExdCritMsg(javax.servlet.jsp.tagext.JspTag _jspx_th_table_tableModel_4, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_30 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_31 = _jspx_th_fmt_message_30;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_30);
    _jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_table_tableModel_4);
    // Key for the empty-table message.
    _jspx_th_fmt_message_30.setKey("ListExdCrit.NoExdCritMsg");
    int _jspx_eval_fmt_message_15 = _jspx_th_fmt_message_30.doStartTag();
    if (_jspx_th_fmt_message_30.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_31.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_30);
      return true;
    }
    _jspx_th_fmt_message_31.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_30);
    return false;
  }

  /**
   * Writes the bold help heading. It has no parent, since the help box lies outside the table
   * tags.
   */
  private boolean messageHelp(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_32 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_33 = _jspx_th_fmt_message_32;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_32);
    _jspx_th_fmt_message_32.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_32.setParent(null);
    // The heading key comes from the ListDC group, not ListExdCrit.
    _jspx_th_fmt_message_32.setKey("ListDC.Help");
    int _jspx_eval_fmt_message_16 = _jspx_th_fmt_message_32.doStartTag();
    if (_jspx_th_fmt_message_32.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_33.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_32);
      return true;
    }
    _jspx_th_fmt_message_33.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_32);
    return false;
  }

  /**
   * Writes the first bullet of the help list.
   */
  private boolean messageHelp1(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_34 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_35 = _jspx_th_fmt_message_34;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_34);
    _jspx_th_fmt_message_34.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_34.setParent(null);
    // Key for the first help bullet.
    _jspx_th_fmt_message_34.setKey("ListExdCrit.Help1");
    int _jspx_eval_fmt_message_17 = _jspx_th_fmt_message_34.doStartTag();
    if (_jspx_th_fmt_message_34.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_35.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_34);
      return true;
    }
    _jspx_th_fmt_message_35.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_34);
    return false;
  }

  /**
   * Writes the second and last help bullet, after which only closing markup remains.
   */
  private boolean messageHelp2(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_36 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
    org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_37 = _jspx_th_fmt_message_36;
    org.apache.jasper.runtime.AnnotationHelper.postConstruct(jsp_annotationprocessor,_jspx_th_fmt_message_36);
    _jspx_th_fmt_message_36.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_36.setParent(null);
    // Key for the second help bullet.
    _jspx_th_fmt_message_36.setKey("ListExdCrit.Help2");
    int _jspx_eval_fmt_message_18 = _jspx_th_fmt_message_36.doStartTag();
    if (_jspx_th_fmt_message_36.doEndTag() == Tag.SKIP_PAGE) {
       _jspx_th_fmt_message_37.release();
       org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_36);
      return true;
    }
    _jspx_th_fmt_message_37.release();
    org.apache.jasper.runtime.AnnotationHelper.preDestroy(jsp_annotationprocessor,_jspx_th_fmt_message_36);
    return false;
  }
}
