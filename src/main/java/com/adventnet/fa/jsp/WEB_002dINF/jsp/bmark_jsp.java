/*
 * Serves a per-user list of bookmarks, and first handles one of two bookmark actions when the
 * request carries one. With an orderid parameter it deletes the matching Bookmark row for the
 * session's USER_ID and redirects to a local return path. With only a bk_url parameter it adds one
 * to the stored COUNTER of the bookmark found by title and redirects to that bookmark's stored
 * URL. Otherwise a table tag loads data under "mydata_fetch_bookmark", a table model walks its
 * rows, and cell tags copy TITLE, DESCRIPTION, URL, ORDERID and COUNTER into page variables that
 * each list item's open and delete links read. A failed action leaves BKstatus=NotInDB in the
 * session, and the next render shows an alert once and removes the flag.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.TableTag;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.webclient.components.table.CellDataTag;
import com.adventnet.webclient.components.table.RowTag;
import com.adventnet.webclient.components.table.TableIteratorTag;
import com.adventnet.webclient.components.table.TableModelTag;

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

import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

public final class bmark_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	    /**
	     * Looks up a parameter in the raw query string instead of through getParameter, so only
	     * values in the URL count and decoding is always UTF-8. It splits the query on '&', takes
	     * the text between the first and second '=' of each matching pair, and decodes it. Because
	     * the loop keeps going, the last matching pair wins. For the query
	     * "title=My+Page%21&orderid=3" and name "title" it returns "My Page!". It returns "" when
	     * there is no query string or no match.
	     */
	    private String getDecodedString(HttpServletRequest request,String name){
	        // Returned unchanged when nothing matches, so callers receive an empty title rather
	        // than null.
	        String outputString="";
	        String queryStr=request.getQueryString();
	        if(queryStr!=null){
	            String[] splitQuery=queryStr.split("&");
	            for(int ii=0;ii<splitQuery.length;ii++){
	                // A match only needs the pair to begin with name, so a pair whose parameter
	                // name merely starts with the same letters is also taken.
	                if(splitQuery[ii].startsWith(name)){
	                    try{
	                        // A pair with no '=' (for example a bare "title") makes split return
	                        // one element; the index error is swallowed and any earlier value
	                        // stays.
	                        outputString = java.net.URLDecoder.decode(splitQuery[ii].split("=")[1],"UTF-8");
	                    }catch(Exception e){}
	                }
	            }

	        }
	        return outputString;
	    }

	    private static boolean isLocalPath(String url){
	        return url != null && url.startsWith("/") && !url.startsWith("//") && !url.startsWith("/\\");
	    }

  /**
   * One factory for the class that supplies the page context for each request and the EL
   * application context used in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Not assigned anywhere in this class, so getDependants returns null.
   */
  private static  java.util.List _jspx_dependants;

  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Read from a servlet-context attribute in _jspInit and handed to AnnotationHelper before and
   * after every tag this page creates.
   */
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Has to run before any request is served, because every tag's postConstruct and preDestroy call
   * reads the annotation processor set here.
   */
  public void _jspInit() {
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  /**
   * Nothing to release: the two instance fields only refer to objects held by the container.
   */
  public void _jspDestroy() {
  }

  /**
   * Runs the action branches first and returns from them with a redirect; only a request with
   * neither orderid nor bk_url reaches the list rendering. Each tag follows the same lifecycle:
   * setPageContext, setParent, attributes, doStartTag, the body loop, doEndTag, then release and
   * preDestroy.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext _application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      response.setContentType("text/html");
      // The session flag asks for a session, so the session variable below is usable in every
      // branch. The 8192-character buffer with autoflush keeps the header markup written before
      // the action branches unsent, which lets sendRedirect still take over the response.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      _application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!-- $Id$ -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      // Each tag helper returns true when its tag's doEndTag answers SKIP_PAGE, and the page then
      // stops at once. Setting the bundle has to come first so that the message tags after it
      // resolve their keys against MessageResources.
      if (_jspx_meth_bundle_useBundle_0(_jspx_page_context))
        return;
      out.write("\n\n<html>\n<head>\n<title>");
      // Writes the localized text for Product.Title inside the title element.
      if (_jspx_meth_bean_message_1(_jspx_page_context))
        return;
      out.write("</title>\n<META content=\"text/html; charset=UTF-8\" http-equiv=\"Content-Type\">\n<script language=\"JavaScript\" type=\"text/javascript\"></script>\n</head>\n\n");

    // Delete action. orderid is checked before bk_url, so a request carrying both, which the
    // delete link below always does, deletes rather than visits.
    if(request.getParameter("orderid") != null){
     String orderid = request.getParameter("orderid");
     // Here bk_url is the page to return to after deleting, not the bookmark's own address.
     String url = request.getParameter("bk_url");
     try{
        DataObject dobj = null;
        // A Row filled with column values serves as the match criteria for DataAccess.get.
        // Together, TITLE, USER_ID and ORDERID single out the user's bookmark.
        Row row=new Row("Bookmark");
        // The title goes through getDecodedString so that it is matched after UTF-8 decoding,
        // pairing with the UTF-8 URLEncoder call that builds the delete link.
        String deleteTitle = getDecodedString(request, "title");
        row.set("TITLE",deleteTitle);
        // The cast needs the session's USER_ID to be a Long. Any other type throws a
        // ClassCastException, which the catch below turns into the not-found path.
        row.set("USER_ID",((Long)session.getAttribute("USER_ID")));
        // A non-numeric orderid throws NumberFormatException here and is handled the same way as a
        // missing bookmark.
        row.set("ORDERID",Long.valueOf((String)orderid) );
        dobj = DataAccess.get("Bookmark",row);
        // Only the first row of the result is deleted, even if several rows match the criteria.
        dobj.deleteRow(dobj.getFirstRow("Bookmark"));
        DataAccess.update(dobj);
      out.write("\n\t\t\t");
      // Flushes the session-scoped "bookmark" cache group so that cached bookmark content is
      // rebuilt after the change.
      if (_jspx_meth_bundle_flush_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\t');
      out.write('\t');
	}catch(Exception e){
         	// bookmark might be already deleted, display error message and redirect to home page.
         	System.out.println(e.getMessage());
         	// Read on a later render of this page, which turns it into the delete alert and then
         	// removes it.
         	session.setAttribute("BKstatus","NotInDB");
         	url = request.getContextPath() + "/mindex.do?tab=home";
      	}
      	// Runs after both success and failure. A null bk_url or one that does not pass isLocalPath
      	// is replaced by the home page, so "/fw/bmark.do?x=1" is kept and "//host/x" becomes the
      	// context path plus "/mindex.do?tab=home".
      	if(!isLocalPath(url)){
      		url = request.getContextPath() + "/mindex.do?tab=home";
      	}
      	// Returning right after the redirect keeps the list markup from being written into a
      	// response that has been redirected.
      	response.sendRedirect(url);
        return;
     }else if (request.getParameter("bk_url") != null) {
        String url = request.getParameter("bk_url");
        String bmarkTitle2 = request.getParameter("title");
        try{
	         DataObject dobj = null;
	         // Unlike the delete branch, the lookup uses only TITLE and USER_ID, so the first
	         // bookmark with that title is the one counted.
	         Row row=new Row("Bookmark");
	         String bmarkTitle1 = getDecodedString(request, "title");
	         row.set("TITLE",bmarkTitle1);
	         row.set("USER_ID",((Long)session.getAttribute("USER_ID")) );
	         dobj = DataAccess.get("Bookmark",row);
	         // Unboxes the stored COUNTER; a null COUNTER or an empty result throws here and falls
	         // into the not-found path.
	         long counter = (Long)dobj.getFirstValue("Bookmark","COUNTER");
	         // The stored URL replaces the bk_url parameter as the redirect target.
	         url = (String)dobj.getFirstValue("Bookmark","URL");
	         // Takes the fetched row itself, so that updateRow changes the existing record. A
	         // stored COUNTER of 4 is written back as 5.
	         row = dobj.getFirstRow("Bookmark");
	         row.set("COUNTER",new Long(counter + 1));
	         dobj.updateRow(row);
	         DataAccess.update(dobj);
      out.write("\n\t\t\t");
		// Flushes the session-scoped "bookmark" cache group after the count changes, in the same
		// way as the delete branch.
		if (_jspx_meth_bundle_flush_1(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\t');
      out.write('\t');
	}catch(Exception e){
         	// bookmark might be already deleted, display error message and redirect to home page.
         	System.out.println(e.getMessage());
         	session.setAttribute("BKstatus","NotInDB");
         	url = request.getContextPath() + "/mindex.do?tab=home";
      	}
      	// Falls back to the home page when the stored bookmark has no URL.
      	if(url == null){
      		url = request.getContextPath() + "/mindex.do?tab=home";
      	}
      	response.sendRedirect(url);
        return;
     }

     // This name is used twice, once as the table tag's attribute and once as the model's data
     // source. Both therefore read "mydata_fetch_bookmark" and must stay in step.
     String rbbname="fetch_bookmark";
      out.write("\n\n\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n");
      // Has no body, so only start and end run; it loads the bookmark data under the attribute
      // name given below.
      TableTag _jspx_th_ui_table_0 = new TableTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_table_0);
      _jspx_th_ui_table_0.setPageContext(_jspx_page_context);
      _jspx_th_ui_table_0.setParent(null);
      _jspx_th_ui_table_0.setRbbname(rbbname);
      _jspx_th_ui_table_0.setAttribute("mydata_" + rbbname);
      _jspx_th_ui_table_0.setUseparams("true");
      _jspx_th_ui_table_0.doStartTag();
      // Every tag in this method is checked this way: SKIP_PAGE releases the tag and ends the
      // request without writing the closing markup.
      if (_jspx_th_ui_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_ui_table_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_table_0);
        return;
      }
      _jspx_th_ui_table_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_table_0);
      out.write("\n \n  ");
      // Reads the data that the table tag stored and publishes the paging and count values read
      // below.
      TableModelTag _jspx_th_ui_tableModel_0 = new TableModelTag();
      AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_tableModel_0);
      _jspx_th_ui_tableModel_0.setPageContext(_jspx_page_context);
      _jspx_th_ui_tableModel_0.setParent(null);
      _jspx_th_ui_tableModel_0.setDataSource("mydata_" + rbbname);
      int _jspx_eval_ui_tableModel_0 = _jspx_th_ui_tableModel_0.doStartTag();
      if (_jspx_eval_ui_tableModel_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Long RECORDS_COUNT = null;
        java.lang.Long START_INDEX = null;
        java.lang.Long END_INDEX = null;
        java.lang.Integer COLUMN_COUNT = null;
        java.lang.Integer ROW_COUNT = null;
        java.lang.String USER_VAR = null;
        java.lang.String ORIGINAL_VAR = null;
        // A start result of 1 (EVAL_BODY_INCLUDE) writes the body straight to the page. Any other
        // non-skip result buffers the body in a pushed BodyContent, which has to be popped after
        // the loop.
        if (_jspx_eval_ui_tableModel_0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_ui_tableModel_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_ui_tableModel_0.doInitBody();
        }
        // Refreshed after doStartTag and after each doAfterBody, mirroring the page attributes
        // that the model tag sets.
        RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
        START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
        END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
        COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
        ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
        USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
        ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
        // The body repeats for as long as doAfterBody answers EVAL_BODY_AGAIN.
        do {
          out.write("\n\t  ");
          // Renders one list item per pass of its body; ROW_INDEX tracks the current row.
          RowTag _jspx_th_ui_table_1 = new RowTag();
          AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_table_1);
          _jspx_th_ui_table_1.setPageContext(_jspx_page_context);
          _jspx_th_ui_table_1.setParent(_jspx_th_ui_tableModel_0);
          int _jspx_eval_ui_table_1 = _jspx_th_ui_table_1.doStartTag();
          if (_jspx_eval_ui_table_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            java.lang.Integer ROW_INDEX = null;
            if (_jspx_eval_ui_table_1 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_ui_table_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_ui_table_1.doInitBody();
            }
            ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
            do {
              out.write("\n\t  ");
              // Its body sets every page variable the list item needs before the item's markup is
              // written.
              TableIteratorTag _jspx_th_ui_tableIterator_0 = new TableIteratorTag();
              AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_tableIterator_0);
              _jspx_th_ui_tableIterator_0.setPageContext(_jspx_page_context);
              _jspx_th_ui_tableIterator_0.setParent(_jspx_th_ui_table_1);
              int _jspx_eval_ui_tableIterator_0 = _jspx_th_ui_tableIterator_0.doStartTag();
              if (_jspx_eval_ui_tableIterator_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Integer COLUMN_INDEX = null;
                if (_jspx_eval_ui_tableIterator_0 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_ui_tableIterator_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_ui_tableIterator_0.doInitBody();
                }
                COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                do {
                  out.write(" \n\t  \t");
                  CellDataTag _jspx_th_ui_cellData_0 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_cellData_0);
                  _jspx_th_ui_cellData_0.setPageContext(_jspx_page_context);
                  _jspx_th_ui_cellData_0.setParent(_jspx_th_ui_tableIterator_0);
                  // Each CellDataTag publishes the named column's value as VALUE, and its body
                  // copies that value into a page variable, here "title".
                  _jspx_th_ui_cellData_0.setColumnName("TITLE");
                  int _jspx_eval_ui_cellData_0 = _jspx_th_ui_cellData_0.doStartTag();
                  if (_jspx_eval_ui_cellData_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_ui_cellData_0 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_ui_cellData_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_ui_cellData_0.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      // Stores the current VALUE as "title"; a true result means a nested tag
                      // asked to skip the rest of the page.
                      if (_jspx_meth_c_set_0(_jspx_th_ui_cellData_0, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_ui_cellData_0.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Pops only if the matching push above happened, which keeps the writer stack
                    // balanced.
                    if (_jspx_eval_ui_cellData_0 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_ui_cellData_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_ui_cellData_0.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_0);
                    return;
                  }
                  _jspx_th_ui_cellData_0.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_0);
                  out.write(" \n\t\t");
                  CellDataTag _jspx_th_ui_cellData_1 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_cellData_1);
                  _jspx_th_ui_cellData_1.setPageContext(_jspx_page_context);
                  _jspx_th_ui_cellData_1.setParent(_jspx_th_ui_tableIterator_0);
                  // Same pattern for DESCRIPTION, stored as "description".
                  _jspx_th_ui_cellData_1.setColumnName("DESCRIPTION");
                  int _jspx_eval_ui_cellData_1 = _jspx_th_ui_cellData_1.doStartTag();
                  if (_jspx_eval_ui_cellData_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_ui_cellData_1 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_ui_cellData_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_ui_cellData_1.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_1(_jspx_th_ui_cellData_1, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_ui_cellData_1.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_ui_cellData_1 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_ui_cellData_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_ui_cellData_1.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_1);
                    return;
                  }
                  _jspx_th_ui_cellData_1.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_1);
                  out.write(" \n\t\t");
                  CellDataTag _jspx_th_ui_cellData_2 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_cellData_2);
                  _jspx_th_ui_cellData_2.setPageContext(_jspx_page_context);
                  _jspx_th_ui_cellData_2.setParent(_jspx_th_ui_tableIterator_0);
                  // The URL column becomes "bk_url", which the open link encodes below.
                  _jspx_th_ui_cellData_2.setColumnName("URL");
                  int _jspx_eval_ui_cellData_2 = _jspx_th_ui_cellData_2.doStartTag();
                  if (_jspx_eval_ui_cellData_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_ui_cellData_2 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_ui_cellData_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_ui_cellData_2.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_2(_jspx_th_ui_cellData_2, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_ui_cellData_2.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_ui_cellData_2 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_ui_cellData_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_ui_cellData_2.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_2);
                    return;
                  }
                  _jspx_th_ui_cellData_2.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_2);
                  out.write(" \n\t  \t");
                  CellDataTag _jspx_th_ui_cellData_3 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_cellData_3);
                  _jspx_th_ui_cellData_3.setPageContext(_jspx_page_context);
                  _jspx_th_ui_cellData_3.setParent(_jspx_th_ui_tableIterator_0);
                  // ORDERID becomes "orderid" and is written into the delete link, where the
                  // delete branch parses it with Long.valueOf.
                  _jspx_th_ui_cellData_3.setColumnName("ORDERID");
                  int _jspx_eval_ui_cellData_3 = _jspx_th_ui_cellData_3.doStartTag();
                  if (_jspx_eval_ui_cellData_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_ui_cellData_3 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_ui_cellData_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_ui_cellData_3.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_3(_jspx_th_ui_cellData_3, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_ui_cellData_3.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_ui_cellData_3 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_ui_cellData_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_ui_cellData_3.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_3);
                    return;
                  }
                  _jspx_th_ui_cellData_3.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_3);
                  out.write(" \n\t  \t");
                  CellDataTag _jspx_th_ui_cellData_4 = new CellDataTag();
                  AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_ui_cellData_4);
                  _jspx_th_ui_cellData_4.setPageContext(_jspx_page_context);
                  _jspx_th_ui_cellData_4.setParent(_jspx_th_ui_tableIterator_0);
                  // COUNTER becomes "counter" and drives the choice of image name inside
                  // c_choose_0.
                  _jspx_th_ui_cellData_4.setColumnName("COUNTER");
                  int _jspx_eval_ui_cellData_4 = _jspx_th_ui_cellData_4.doStartTag();
                  if (_jspx_eval_ui_cellData_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    java.lang.Object VALUE = null;
                    if (_jspx_eval_ui_cellData_4 != 1) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_ui_cellData_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_ui_cellData_4.doInitBody();
                    }
                    VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                    do {
                      out.write(' ');
                      if (_jspx_meth_c_set_4(_jspx_th_ui_cellData_4, _jspx_page_context))
                        return;
                      int evalDoAfterBody = _jspx_th_ui_cellData_4.doAfterBody();
                      VALUE = (java.lang.Object) _jspx_page_context.findAttribute("VALUE");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_ui_cellData_4 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_ui_cellData_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_ui_cellData_4.release();
                    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_4);
                    return;
                  }
                  _jspx_th_ui_cellData_4.release();
                  AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_cellData_4);
                  out.write(" \n\t  ");
                  // Once all five columns have been copied, the iterator decides whether its body
                  // runs again.
                  int evalDoAfterBody = _jspx_th_ui_tableIterator_0.doAfterBody();
                  COLUMN_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_INDEX");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_ui_tableIterator_0 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_ui_tableIterator_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_th_ui_tableIterator_0.release();
                AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_tableIterator_0);
                return;
              }
              _jspx_th_ui_tableIterator_0.release();
              AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_tableIterator_0);
              out.write(" \n\t  \n\t  \t");
              // Sets "img" to starBlank when the counter is zero and to starHome otherwise.
              if (_jspx_meth_c_choose_0(_jspx_th_ui_table_1, _jspx_page_context))
                return;
              out.write(" \n\n\t\t");
 
			// findAttribute searches the page, request, session and application scopes in turn, so
			// the "title" set by c_set_0 in page scope is found first.
			String tempTitle=(String)pageContext.findAttribute("title");
			
			// Encoded as UTF-8 to match the UTF-8 decoding in getDecodedString; for example, "a
			// b&c" becomes "a+b%26c" and decodes back to "a b&c". A title that is not found in any
			// scope is null and makes encode throw.
			tempTitle = java.net.URLEncoder.encode(tempTitle,"utf-8");
               		 
			
		// Open link. It has no orderid, so clicking it takes the bk_url branch, which counts the
		// visit.
		out.write("\n\t\t\n\t<li onmouseover=\"callClass(this);\" onmouseout=\"deleteClass(this);\"> \n\t \n    <div style=\" width: 120px; float: left; \">\n   \t\t<div class=\"text_truncate1\" style=\"width:120px;\">\n        <a href=\"bookmark.do?title=");
      out.print(tempTitle);
      out.write("&bk_url=");
      // The one-argument encode uses the platform's default charset. The branch reached by this
      // link reads the stored URL, not this value.
      out.print(java.net.URLEncoder.encode((String)pageContext.findAttribute("bk_url")));
      out.write("\" target=\"_parent\" title=\"");
      // c:out escapes XML characters by default, so the title can sit inside the quoted title
      // attribute and the link text.
      if (_jspx_meth_c_out_3(_jspx_th_ui_table_1, _jspx_page_context))
        return;
      out.write('"');
      out.write('>');
      if (_jspx_meth_c_out_4(_jspx_th_ui_table_1, _jspx_page_context))
        return;
      out.write("</a>\n        </div>\n    </div>\n\t\n    ");
  
          // this page's .do address, passed as the redirect target of the delete link
          String url=request.getRequestURL().toString();
          // The query string is appended unchanged, so the return page keeps its parameters.
          String queStr = request.getQueryString();
          url=url.substring(url.indexOf(":")+3);
          url=url.substring(url.lastIndexOf("/")+1, url.length());
          // replaceAll changes every "jsp" in the name, so "bmark.jsp" becomes "bmark.do" and
          // "jspview.jsp" would become "doview.do".
          url=url.replaceAll("jsp", "do");
          String proContext=System.getProperty("Context");
          // The "Context" system property picks the prefix: "fw" gives "/fw/bmark.do", and any
          // other value, or none, gives "/event/bmark.do".
          if("fw".equals(proContext)){
          url="/fw/"+url;
          }else{
          url="/event/"+url;
          }
          // A query of "a=1" gives "/fw/bmark.do?a=1". With no query the result ends in a bare
          // "?". Either way it begins with a single '/', so it passes isLocalPath in the delete
          // branch.
          url+=("?"+(queStr==null?"":queStr));
		// Delete link. It carries orderid, so the delete branch runs and then redirects back to
		// the address built above.
		out.write("\n\t\n\t<div style=\" width: 20px; float: right; \"><a href=\"bookmark.do?bk_url=");
      out.print(java.net.URLEncoder.encode(url));
      out.write("&title=");
      out.print(tempTitle);
      out.write("&orderid=");
      out.print(pageContext.findAttribute("orderid"));
      out.write("\" target=\"_parent\"><img src=\"images/spacer.gif\" class=\"deleteProfile\" border=\"0\" align=\"absmiddle\" title=\"");
      // Tooltip for the delete icon, taken from the LeftTree.BookDelete message.
      if (_jspx_meth_bean_message_4(_jspx_th_ui_table_1, _jspx_page_context))
        return;
      out.write("\"></a></div>\n    <div style=\"clear:both;\"></div>\n\t</li>\n\t\n\t");
              // The row tag decides whether another bookmark row follows; each pass writes one li
              // element.
              int evalDoAfterBody = _jspx_th_ui_table_1.doAfterBody();
              ROW_INDEX = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_INDEX");
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_ui_table_1 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_ui_table_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_ui_table_1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_table_1);
            return;
          }
          _jspx_th_ui_table_1.release();
          AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_table_1);
          out.write("\n\t");
          // After the row tag ends, the model may run its body again; the scripting variables are
          // then refreshed from the page context.
          int evalDoAfterBody = _jspx_th_ui_tableModel_0.doAfterBody();
          RECORDS_COUNT = (java.lang.Long) _jspx_page_context.findAttribute("RECORDS_COUNT");
          START_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("START_INDEX");
          END_INDEX = (java.lang.Long) _jspx_page_context.findAttribute("END_INDEX");
          COLUMN_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("COLUMN_COUNT");
          ROW_COUNT = (java.lang.Integer) _jspx_page_context.findAttribute("ROW_COUNT");
          USER_VAR = (java.lang.String) _jspx_page_context.findAttribute("USER_VAR");
          ORIGINAL_VAR = (java.lang.String) _jspx_page_context.findAttribute("ORIGINAL_VAR");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_ui_tableModel_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_ui_tableModel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_ui_tableModel_0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_tableModel_0);
        return;
      }
      _jspx_th_ui_tableModel_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_ui_tableModel_0);
      out.write("\n\t<!-- ui table-->\n\n \n\n");

      	// The flag is set by a failed delete or visit in an earlier request. It is removed here so
      	// the alert appears only once.
      	if(session.getAttribute("BKstatus")!=null && "NotInDB".equals(session.getAttribute("BKstatus"))){
      		System.out.println("Bookmark already deleted from the database.");
      		session.removeAttribute("BKstatus");
      	
		out.write("\n\t\t<script>\n\t\t\talert(\"");
         // Writes the localized Bookmark.DeleteAlert text into the alert call.
         if (_jspx_meth_bean_message_2(_jspx_page_context))
          return;
        out.write("\");\n\t\t</script>\n\t");
      }
      out.write("\n\n</body>\n</html>\n\n");
      out.write('\n');
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException is a normal early end and is ignored. Any other throwable clears the
      // unsent buffer, dropping the partial HTML, and is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the action-branch returns, so the page context is always
      // handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets MessageResources as the resource bundle for the page, which every message tag afterwards
   * resolves its key against. Returns true only when the tag ends with SKIP_PAGE.
   */
  private boolean _jspx_meth_bundle_useBundle_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    SetBundleTag _jspx_th_bundle_useBundle_0 = new SetBundleTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bundle_useBundle_0);
    _jspx_th_bundle_useBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_bundle_useBundle_0.setParent(null);
    _jspx_th_bundle_useBundle_0.setBasename("MessageResources");
    _jspx_th_bundle_useBundle_0.doStartTag();
    if (_jspx_th_bundle_useBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bundle_useBundle_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bundle_useBundle_0);
      return true;
    }
    _jspx_th_bundle_useBundle_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bundle_useBundle_0);
    return false;
  }

  /**
   * Writes the Product.Title message under the bundle set by _jspx_meth_bundle_useBundle_0,
   * returning true if the page must stop.
   */
  private boolean _jspx_meth_bean_message_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_1 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_1);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("Product.Title");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bean_message_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_1);
      return true;
    }
    _jspx_th_bean_message_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_1);
    return false;
  }

  /**
   * Flushes the cache group "bookmark" in session scope after a delete. It returns true only if
   * the tag ends the page.
   */
  private boolean _jspx_meth_bundle_flush_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.opensymphony.oscache.web.tag.FlushTag _jspx_th_bundle_flush_0 = new com.opensymphony.oscache.web.tag.FlushTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bundle_flush_0);
    _jspx_th_bundle_flush_0.setPageContext(_jspx_page_context);
    _jspx_th_bundle_flush_0.setParent(null);
    _jspx_th_bundle_flush_0.setGroup("bookmark");
    _jspx_th_bundle_flush_0.setScope("session");
    _jspx_th_bundle_flush_0.doStartTag();
    if (_jspx_th_bundle_flush_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bundle_flush_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bundle_flush_0);
      return true;
    }
    _jspx_th_bundle_flush_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bundle_flush_0);
    return false;
  }

  /**
   * Same flush as _jspx_meth_bundle_flush_0, used by the visit branch after the counter update.
   */
  private boolean _jspx_meth_bundle_flush_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.opensymphony.oscache.web.tag.FlushTag _jspx_th_bundle_flush_1 = new com.opensymphony.oscache.web.tag.FlushTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bundle_flush_1);
    _jspx_th_bundle_flush_1.setPageContext(_jspx_page_context);
    _jspx_th_bundle_flush_1.setParent(null);
    _jspx_th_bundle_flush_1.setGroup("bookmark");
    _jspx_th_bundle_flush_1.setScope("session");
    _jspx_th_bundle_flush_1.doStartTag();
    if (_jspx_th_bundle_flush_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bundle_flush_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bundle_flush_1);
      return true;
    }
    _jspx_th_bundle_flush_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bundle_flush_1);
    return false;
  }

  /**
   * Evaluates ${VALUE} while the TITLE cell is current and stores it in the page variable "title",
   * which the links and the two c:out tags read.
   */
  private boolean _jspx_meth_c_set_0(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_cellData_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_0);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_cellData_0);
    _jspx_th_c_set_0.setVar("title");
    _jspx_th_c_set_0.setValue("${VALUE}");
    _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_0);
      return true;
    }
    _jspx_th_c_set_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_0);
    return false;
  }

  /**
   * Copies the DESCRIPTION cell's VALUE into "description"; the list markup shown does not print
   * it.
   */
  private boolean _jspx_meth_c_set_1(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_cellData_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_1);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_cellData_1);
    _jspx_th_c_set_1.setVar("description");
    _jspx_th_c_set_1.setValue("${VALUE}");
    _jspx_th_c_set_1.doStartTag();
    if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_1.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_1);
      return true;
    }
    _jspx_th_c_set_1.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_1);
    return false;
  }

  /**
   * Copies the URL cell's VALUE into "bk_url", which the open link reads through findAttribute and
   * encodes.
   */
  private boolean _jspx_meth_c_set_2(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_cellData_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_2);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_cellData_2);
    _jspx_th_c_set_2.setVar("bk_url");
    _jspx_th_c_set_2.setValue("${VALUE}");
    _jspx_th_c_set_2.doStartTag();
    if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_2);
      return true;
    }
    _jspx_th_c_set_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_2);
    return false;
  }

  /**
   * Copies the ORDERID cell's VALUE into "orderid", which is written into the delete link.
   */
  private boolean _jspx_meth_c_set_3(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_cellData_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_3);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_cellData_3);
    _jspx_th_c_set_3.setVar("orderid");
    _jspx_th_c_set_3.setValue("${VALUE}");
    _jspx_th_c_set_3.doStartTag();
    if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_3);
      return true;
    }
    _jspx_th_c_set_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_3);
    return false;
  }

  /**
   * Copies the COUNTER cell's VALUE into "counter", which the when test in _jspx_meth_c_when_0
   * reads.
   */
  private boolean _jspx_meth_c_set_4(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_cellData_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_4);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_cellData_4);
    _jspx_th_c_set_4.setVar("counter");
    _jspx_th_c_set_4.setValue("${VALUE}");
    _jspx_th_c_set_4.doStartTag();
    if (_jspx_th_c_set_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_4);
      return true;
    }
    _jspx_th_c_set_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_4);
    return false;
  }

  /**
   * Prints the escaped title as the value of the open link's title attribute.
   */
  private boolean _jspx_meth_c_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_table_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_3);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_table_1);
    _jspx_th_c_out_3.setValue("${title}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_3.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_3);
      return true;
    }
    _jspx_th_c_out_3.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_3);
    return false;
  }

  /**
   * Prints the escaped title again, this time as the visible link text.
   */
  private boolean _jspx_meth_c_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_table_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = new org.apache.taglibs.standard.tag.el.core.OutTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_out_4);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_table_1);
    _jspx_th_c_out_4.setValue("${title}");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_out_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_4);
      return true;
    }
    _jspx_th_c_out_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_out_4);
    return false;
  }

  /**
   * Resolves LeftTree.BookDelete for the delete icon's tooltip, with the row tag as its parent.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_table_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_4 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_4);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_table_1);
    _jspx_th_bean_message_4.setKey(new String("LeftTree.BookDelete"));
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bean_message_4.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_4);
      return true;
    }
    _jspx_th_bean_message_4.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_4);
    return false;
  }

  /**
   * Resolves Bookmark.DeleteAlert; it is called only when BKstatus is NotInDB.
   */
  private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_2 = new MessageTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_bean_message_2);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("Bookmark.DeleteAlert");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_bean_message_2.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_2);
      return true;
    }
    _jspx_th_bean_message_2.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_bean_message_2);
    return false;
  }

  /**
   * Runs its when and otherwise children in order, and the choose tag lets at most one of them
   * write its body. Either child returning true is passed up, so the page stops.
   */
  private boolean _jspx_meth_c_choose_0(javax.servlet.jsp.tagext.JspTag _jspx_th_ui_table_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = new org.apache.taglibs.standard.tag.common.core.ChooseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_choose_0);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_ui_table_1);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" \n\t  \t\t");
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write(" \n\t\t\t");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write(" \n\t\t");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_choose_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_choose_0);
      return true;
    }
    _jspx_th_c_choose_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_choose_0);
    return false;
  }

  /**
   * ${counter=="0"} compares numerically when counter holds a number, since EL converts the string
   * "0" to a number for the test. A counter of 0 matches and 5 does not.
   */
  private boolean _jspx_meth_c_when_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = new org.apache.taglibs.standard.tag.el.core.WhenTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_when_0);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    _jspx_th_c_when_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${counter==\"0\"}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" \n\t\t\t\t");
        if (_jspx_meth_c_set_5(_jspx_th_c_when_0, _jspx_page_context))
          return true;
        out.write(" \n  \t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_when_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_0);
      return true;
    }
    _jspx_th_c_when_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_when_0);
    return false;
  }

  /**
   * Chosen for a bookmark never visited: sets the page variable "img" to starBlank.
   */
  private boolean _jspx_meth_c_set_5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_5 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_5);
    _jspx_th_c_set_5.setPageContext(_jspx_page_context);
    _jspx_th_c_set_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_c_set_5.setVar("img");
    _jspx_th_c_set_5.setValue(new String("starBlank"));
    _jspx_th_c_set_5.doStartTag();
    if (_jspx_th_c_set_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_5.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_5);
      return true;
    }
    _jspx_th_c_set_5.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_5);
    return false;
  }

  /**
   * Runs only when the when test failed, meaning the counter is not zero.
   */
  private boolean _jspx_meth_c_otherwise_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = new org.apache.taglibs.standard.tag.common.core.OtherwiseTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_otherwise_0);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" \n\t\t\t\t");
        if (_jspx_meth_c_set_6(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write(" \n\t\t\t");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_otherwise_0.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_otherwise_0);
      return true;
    }
    _jspx_th_c_otherwise_0.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Chosen for a bookmark with visits: sets "img" to starHome.
   */
  private boolean _jspx_meth_c_set_6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = new org.apache.taglibs.standard.tag.el.core.SetTag();
    AnnotationHelper.postConstruct(_jsp_annotationprocessor, _jspx_th_c_set_6);
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_c_set_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_c_set_6.setVar("img");
    _jspx_th_c_set_6.setValue(new String("starHome"));
    _jspx_th_c_set_6.doStartTag();
    if (_jspx_th_c_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_c_set_6.release();
      AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
      return true;
    }
    _jspx_th_c_set_6.release();
    AnnotationHelper.preDestroy(_jsp_annotationprocessor, _jspx_th_c_set_6);
    return false;
  }
}
