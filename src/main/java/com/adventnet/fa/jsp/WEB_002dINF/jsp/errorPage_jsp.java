/*
 * Renders an HTML error page for a failed request: it takes the thrown exception from the request,
 * sets status 500 when there is one, and writes a localized header, the error message, up to five
 * stack frames and a list of suggestions. For administrators on an admin server it also adds a
 * view dropdown, pulled in from another request path. _jspService drives the whole page, and each
 * doSetBundle or doMessageN helper runs one tag handler against the shared page context. A helper
 * returns true when its tag asks to skip the rest of the page, and _jspService then returns at
 * once. doSetBundle must run before any message helper so that their keys resolve against the
 * MessageResources bundle.
 */
package com.adventnet.fa.jsp.WEB_002dINF.jsp;

import com.adventnet.la.LaUtil;

import java.io.IOException;
import java.util.List;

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

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

/**
 * Servlet for the error page. The only instance fields are set once in _jspInit, and everything
 * tied to a single request stays in local variables of _jspService, so concurrent requests share
 * no mutable per-request state.
 */
public final class errorPage_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Shared by all requests to obtain the page context at the start of _jspService and release it
     * in its finally block.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static List _jspx_dependants;

    private ExpressionFactory elExpressionFactory;
    /**
     * Held across the lifetime of every tag handler this page creates: passed to
     * AnnotationHelper.postConstruct right after construction and to preDestroy after release. It
     * is whatever the servlet context attribute holds, which is null when that attribute was never
     * set.
     */
    private AnnotationProcessor annotationProcessor;

    public Object getDependants() {
        return _jspx_dependants;
    }

    /**
     * Runs once before the first request and caches objects from the servlet context, so the
     * per-tag helpers read a field instead of looking the attribute up on every call.
     */
    public void _jspInit() {
        elExpressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        annotationProcessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
    }

    public void _jspDestroy() {
    }

    /**
     * Builds the page top to bottom into the buffered writer. Any helper reporting SKIP_PAGE ends
     * the method early, and the finally block still releases the page context on every exit path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        final PageContext pageContext;
        HttpSession session = null;
        // Reads the exception the container stored on the request when it dispatched here. The 500
        // status is set before anything is written, while the response can still change status.
        Throwable exception = JspRuntimeLibrary.getThrowable(request);
        if (exception != null) {
            response.setStatus(500);
        }
        final ServletContext application;
        final ServletConfig config;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        // Stays null until getPageContext succeeds, so the catch and finally blocks can tell
        // whether there is a context to report to and release.
        PageContext _jspx_page_context = null;

        try {
            // Set before any output so the page is written as UTF-8 HTML.
            response.setContentType("text/html; charset=UTF-8");
            // No error page URL, session required, an 8192-character buffer and autoflush on. The
            // buffer is what lets the catch block discard partial output that has not been flushed
            // yet.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n\n\n\n\n");
            // Must come first: the message tags written later look up their keys in the bundle
            // this sets for the page.
            if (doSetBundle(_jspx_page_context))
                return;
            out.write('\n');
            out.write('\n');
            out.write('\n');

   		// A request parameter named errorMsg wins over a request attribute of the same name.
   		// Whichever is found later replaces the exception's own message.
   		String errorMsg			= request.getParameter("errorMsg");
   		errorMsg				= errorMsg==null?(String)request.getAttribute("errorMsg"):errorMsg;
   		// Normally the isAdminServer system property decides. In demo mode the session attribute
   		// decides instead, so each demo session can differ; a missing attribute counts as false
   		// because "true".equals(null) is false.
   		boolean isAdminServer 	= "true".equals(System.getProperty("isAdminServer"));
   		boolean isDemo 			= "true".equals(System.getProperty("isDemo","false"));
 		isAdminServer 			= isDemo? "true".equals((String)session.getAttribute("isAdminServer")) : isAdminServer;
   		String stackTrace 		= "";
   		String errorMessage 	= "";
   		Throwable throwable 	= null;
   		
   		// Keeps at most five frames, each preceded by a newline. For example, a 12-frame trace
   		// gives len 5 and the text "\nframe0\nframe1\nframe2\nframe3\nframe4", while a 3-frame
   		// trace keeps all three.
   		if(exception != null)
		{
			StackTraceElement[] ste = exception.getStackTrace();
			int len = ste.length;
		    len = len>5?5:len;
			for(int j=0;j<len;j++){
		   		stackTrace += "\n" + (ste[j]);
		   	}
			errorMessage = exception.getMessage();
			throwable = exception.getCause();
		}
		
		// Fallbacks are applied in order: an empty trace gets fixed text, and a null or empty
		// exception message becomes "Not available". Then any non-null errorMsg overrides the
		// message, even an empty one. Example: exception message "x" with parameter errorMsg "y"
		// shows "y"; with no exception and no errorMsg it shows "Not available".
		stackTrace		= stackTrace.length()==0?"Stack Trace is not available.":stackTrace;
		errorMessage    = errorMessage == null || errorMessage.length() == 0 ? "Not available" : errorMessage;
		errorMessage	= errorMsg==null?errorMessage:errorMsg;
		
		// The guest variant is chosen only when the notAGuest session attribute is present and is
		// Boolean false. A missing attribute keeps the default key. The attribute is cast to
		// Boolean, so it must hold that type whenever it is set.
		String sif1Key	= "ErrorPage.SIF1";
		sif1Key			= (session.getAttribute("notAGuest")!=null)&&(!((Boolean)session.getAttribute("notAGuest")).booleanValue())?"ErrorPage.Guest.SIF1":sif1Key;

            out.write("\n\t\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n<LINK REL=\"SHORTCUT ICON\" HREF=\"images/favicon.ico\">\n<link href=\"styles/newTheme.css\" rel=\"stylesheet\" type=\"text/css\">\t\n");
   
	// The product name goes into the title unchanged, followed by the characters 32, 45, 32
	// (space, hyphen, space) and then the localized header, giving "name - header".
	String productName = LaUtil.getProductName();

            out.write("\n<title>");
            out.print(productName);
            out.write(32);
            out.write(45);
            out.write(32);
            if (doMessage0(_jspx_page_context))
                return;
            out.write("</title>\n</head>\n<body class=\"eeHomeBgGrey\" style=\"margin:0px 20px 20px 20px;\">\n\n<div>\t\n");
            // Opens the red band table; the cell and table are closed right after the header
            // message that follows.
            if (productName.equals("CalvoDex Eventlog Analyzer")) {
                out.write("\t\n\t\t<table class=\"errorBand\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n\t\t\t");
            } else {
                out.write("\n\t\t<table class=\"errorBand\" width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"5\">\n\t\t\t");
            }
            out.write("\n<tr>\n\t<td align=\"center\">");
            if (doMessage1(_jspx_page_context))
                return;
            out.write("</td>\n</tr></table>\n\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"4\" border=\"0\" class=\"sortable\" valign=\"top\">\n<tr>\n\t<td width=\"10%\" nowrap=\"nowrap\" class=\"boldTxt greyTxt\">");
            if (doMessage2(_jspx_page_context))
                return;
            out.write("</td>\n\t<td width=\"5\">:</td>\n\t<td>");
            // Escaped because errorMessage can come straight from a request parameter. Characters
            // such as < or & in it are shown as text instead of being parsed as markup.
            out.print(escapeHtml(errorMessage));
            out.write("</td>\n</tr>\n<tr>\n\t<td align=\"left\" valign=\"top\" class=\"boldTxt greyTxt\" nowrap=\"nowrap\">");
            if (doMessage3(_jspx_page_context))
                return;
            out.write("</td>\n\t<td align=\"left\" valign=\"top\" nowrap=\"\">:</td>\n\t");
            if (stackTrace.length() != 0) {
                out.write("\n\t<td align=\"left\" style=\"line-height:20px;\" valign=\"top\">");
                if (doMessage4(_jspx_page_context))
                    return;
                out.write("</td>\n\t");
            } else {
                out.write("\n\t<td align=\"left\" style=\"line-height:20px;\" valign=\"top\">");
                out.print(stackTrace);
                out.write("</td>\n\t");
            }
            out.write("\n</tr></table>\n\n");
            // The suggestions block appears only when the message does not contain "Unauthorized".
            // The check is a case-sensitive substring match, so "unauthorized" in lower case still
            // shows the block.
            if (errorMessage.indexOf("Unauthorized") == -1) {
                out.write("\n<table style=\"margin-top:30px;\" width=\"100%\" cellspacing=\"0\" cellpadding=\"4\" border=\"0\" valign=\"top\">\n<tr>\n\t<td nowrap=\"nowrap\" class=\"boldTxt greyTxt\">");
                if (doMessage5(_jspx_page_context))
                    return;
                out.write("</td>\n</tr>\n<tr>\n\t<td style=\"padding-left:30px;\" nowrap=\"nowrap\">\n\t\t");
                if (doMessage6(_jspx_page_context))
                    return;
                out.write("\n\t\t<ul style=\"margin-left:30px;margin-top:7px;line-height:20px;\">\n\t\t\t<li>");
                // The first list item uses a Struts bean message tag with the key chosen earlier,
                // instead of a fmt helper. It goes through the same lifecycle: postConstruct, page
                // context, no parent, start and end tag, then release and preDestroy on both the
                // skip path and the normal path.
                MessageTag _jspx_th_bean_message_0 = new MessageTag();
                AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_bean_message_0);
                _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
                _jspx_th_bean_message_0.setParent(null);
                _jspx_th_bean_message_0.setKey(sif1Key);
                _jspx_th_bean_message_0.doStartTag();
                // SKIP_PAGE ends the page here; the handler is still released and destroyed before
                // returning, and the finally block releases the page context.
                if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_th_bean_message_0.release();
                    AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_bean_message_0);
                    return;
                }
                _jspx_th_bean_message_0.release();
                AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_bean_message_0);
                out.write("</li>\n\t\t\t<li>");
                if (doMessage7(_jspx_page_context))
                    return;
                out.write("</li>\n\t\t\t<li>");
                if (doMessage8(_jspx_page_context))
                    return;
                out.write("</li>\n\t\t</ul>\n\t</td>\n</tr></table>\n\n");
            }
            // Both conditions are required: the server must count as an admin server and the
            // session's USER_TYPE must equal "Administrator" exactly. A missing attribute fails
            // the equals check.
            if (isAdminServer && "Administrator".equals((String) session.getAttribute("USER_TYPE"))) {

	// Side effect kept in the session: later requests in this session see tab set to "home",
	// whether or not the rest of this block renders.
	session.setAttribute("tab","home");	

            out.write("\n<table style=\"margin-top:20px;clear:both\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n<tr nowrap>\n\t<td class=\"errorPage\">\n\t\t");
                if (doMessage9(_jspx_page_context))
                    return;
                out.write("\n\t</td>\n</tr>\n</table>\n\n<table style=\"margin-top:10px;clear:both\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n<tr nowrap>\n\t<td width=\"3%\" nowrap=\"nowrap\" align=\"left\" class=\"boldTxt\">\n\t\t");
                if (doMessage10(_jspx_page_context))
                    return;
                out.write(" : \n\t</td>\n\t<td style=\"padding-left:5px;\" align=\"left\">\n\t");
                // Dispatches an include to the dropdown action with reqFrmErrorPage=true. The
                // final true flushes the writer first, so the markup already written comes out
                // before the included output; after that the buffer can no longer be discarded.
                JspRuntimeLibrary.include(request, response, "/viewDropdownPage.do?reqFrmErrorPage=true", out, true);
                out.write("\n\t</td>\n</tr>\n</table>\n\n<table style=\"margin-top:10px;clear:both\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n<tr nowrap>\n\t<td width=\"3%\" nowrap=\"nowrap\" align=\"left\" class=\"boldTxt\">\n\t\t");
                if (doMessage11(_jspx_page_context))
                    return;
                out.write("\n\t</td>\t\n</tr>\n</table>\n");
            }
            out.write("\n</div>\n</body>\n</html>\n");
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        out.clearBuffer();
                    } catch (IOException e) {
                    }
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after SKIP_PAGE, so the context
            // obtained from the factory goes back to it.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    // Escapes HTML special characters so that text is rendered literally.
    private static String escapeHtml(String text) {
        // A null input passes through as null. Each of the five characters & < > " ' becomes an
        // entity and every other character is copied. Example: a<b & 'c' becomes a&lt;b &amp;
        // &#39;c&#39;.
        if (text == null) {
            return null;
        }
        // Sized to the input; the builder grows on its own when entities make the result longer.
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&#39;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Sets the MessageResources bundle. With no var attribute, the fmt setBundle tag makes it the
     * default localization context for later fmt message tags in this page. Returns true only when
     * the tag's end reports SKIP_PAGE, telling the caller to stop rendering.
     */
    private boolean doSetBundle(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SetBundleTag _jspx_th_fmt_setBundle_0 = new SetBundleTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_setBundle_0);
        _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_setBundle_0.setParent(null);
        _jspx_th_fmt_setBundle_0.setBasename("MessageResources");
        _jspx_th_fmt_setBundle_0.doStartTag();
        if (_jspx_th_fmt_setBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_setBundle_0.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_setBundle_0);
            return true;
        }
        _jspx_th_fmt_setBundle_0.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_setBundle_0);
        return false;
    }

    /**
     * Writes the localized text for ErrorPage.header to the page's current writer; _jspService
     * places it in the title after the product name.
     */
    private boolean doMessage0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_0);
        _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_0.setParent(null);
        _jspx_th_fmt_message_0.setKey("ErrorPage.header");
        _jspx_th_fmt_message_0.doStartTag();
        if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_0.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_0);
            return true;
        }
        _jspx_th_fmt_message_0.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_0);
        return false;
    }

    /**
     * Uses the same ErrorPage.header key again, this time as the text inside the band at the top
     * of the body.
     */
    private boolean doMessage1(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_1);
        _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_1.setParent(null);
        _jspx_th_fmt_message_1.setKey("ErrorPage.header");
        _jspx_th_fmt_message_1.doStartTag();
        if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_1.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_1);
            return true;
        }
        _jspx_th_fmt_message_1.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_1);
        return false;
    }

    /**
     * Supplies the label of the row whose value cell holds the escaped error message.
     */
    private boolean doMessage2(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_2);
        _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_2.setParent(null);
        _jspx_th_fmt_message_2.setKey("TellFriend.Message");
        _jspx_th_fmt_message_2.doStartTag();
        if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_2.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_2);
            return true;
        }
        _jspx_th_fmt_message_2.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_2);
        return false;
    }

    /**
     * Supplies the label of the stack trace row.
     */
    private boolean doMessage3(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_3);
        _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_3.setParent(null);
        _jspx_th_fmt_message_3.setKey("ErrorPage.StackTrace");
        _jspx_th_fmt_message_3.doStartTag();
        if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_3.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_3);
            return true;
        }
        _jspx_th_fmt_message_3.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_3);
        return false;
    }

    /**
     * Writes the ErrorPage.NotAvailable text inside the stack trace cell on the branch taken when
     * stackTrace is non-empty.
     */
    private boolean doMessage4(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_4);
        _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_4.setParent(null);
        _jspx_th_fmt_message_4.setKey("ErrorPage.NotAvailable");
        _jspx_th_fmt_message_4.doStartTag();
        if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_4.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_4);
            return true;
        }
        _jspx_th_fmt_message_4.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_4);
        return false;
    }

    /**
     * Heading of the suggestions block, written only when the message lacks "Unauthorized".
     */
    private boolean doMessage5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_5);
        _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_5.setParent(null);
        _jspx_th_fmt_message_5.setKey("ErrorPage.ReportMsg1");
        _jspx_th_fmt_message_5.doStartTag();
        if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_5.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_5);
            return true;
        }
        _jspx_th_fmt_message_5.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_5);
        return false;
    }

    /**
     * Introductory line written above the suggestion list in the same block.
     */
    private boolean doMessage6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_6 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_6);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent(null);
        _jspx_th_fmt_message_6.setKey("ErrorPage.ReportMsg2");
        _jspx_th_fmt_message_6.doStartTag();
        if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_6.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_6);
            return true;
        }
        _jspx_th_fmt_message_6.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_6);
        return false;
    }

    /**
     * Second list item, after the Struts-rendered first item whose key depends on guest status.
     */
    private boolean doMessage7(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_7 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_7);
        _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_7.setParent(null);
        _jspx_th_fmt_message_7.setKey("ErrorPage.SIF2");
        _jspx_th_fmt_message_7.doStartTag();
        if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_7.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_7);
            return true;
        }
        _jspx_th_fmt_message_7.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_7);
        return false;
    }

    /**
     * Third and last list item of the suggestions.
     */
    private boolean doMessage8(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_8 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_8);
        _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_8.setParent(null);
        _jspx_th_fmt_message_8.setKey("ErrorPage.SIF3");
        _jspx_th_fmt_message_8.doStartTag();
        if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_8.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_8);
            return true;
        }
        _jspx_th_fmt_message_8.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_8);
        return false;
    }

    /**
     * First message of the administrator section, written only after the session tab attribute has
     * been set.
     */
    private boolean doMessage9(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_9 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_9);
        _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_9.setParent(null);
        _jspx_th_fmt_message_9.setKey("ErrorPage.ErrorMessage2");
        _jspx_th_fmt_message_9.doStartTag();
        if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_9.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_9);
            return true;
        }
        _jspx_th_fmt_message_9.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_9);
        return false;
    }

    /**
     * Label written to the left of the included view dropdown, followed by a colon.
     */
    private boolean doMessage10(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_10 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_10);
        _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_10.setParent(null);
        _jspx_th_fmt_message_10.setKey("ViewPage.DropBoxHead");
        _jspx_th_fmt_message_10.doStartTag();
        if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_10.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_10);
            return true;
        }
        _jspx_th_fmt_message_10.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_10);
        return false;
    }

    /**
     * Closing message of the administrator section, written after the included dropdown.
     */
    private boolean doMessage11(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.fmt.MessageTag _jspx_th_fmt_message_11 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(annotationProcessor, _jspx_th_fmt_message_11);
        _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_11.setParent(null);
        _jspx_th_fmt_message_11.setKey("ErrorPage.ErrorMessage3");
        _jspx_th_fmt_message_11.doStartTag();
        if (_jspx_th_fmt_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_th_fmt_message_11.release();
            AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_11);
            return true;
        }
        _jspx_th_fmt_message_11.release();
        AnnotationHelper.preDestroy(annotationProcessor, _jspx_th_fmt_message_11);
        return false;
    }
}
