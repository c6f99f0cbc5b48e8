package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import de.laures.cewolf.taglib.tags.GradientTag;
import de.laures.cewolf.taglib.tags.PointTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.fmt.SetBundleTag;

// Helper methods that create, configure, run and release the tag handlers used by the compliance
// tab report page: message bundle lookups, message tags, and chart gradient and point tags.
public final class complianceTabReport_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Receives the injection and lifecycle callbacks for every tag handler created below.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Sets the page's message bundle. Every method here returns true only when a tag's doEndTag
     * returned SKIP_PAGE. The caller must then stop rendering, so the result cannot be dropped.
     */
    private boolean _jspx_meth_fmt_005fsetBundle_005f0(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final SetBundleTag setBundleTag0 = new SetBundleTag();
        // Injection and post-construct callbacks run before any setter or lifecycle call, so the
        // handler is fully initialised when configured.
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, setBundleTag0);
        // Page context and parent must be set before doStartTag, as the JSP tag contract requires.
        // Attribute setters follow them.
        setBundleTag0.setPageContext(jspContext);
        setBundleTag0.setParent((Tag) cacheTag);
        // With no var attribute, this bundle becomes the page's default localization context.
        // Message tags that give no bundle read it, so this must run before them.
        setBundleTag0.setBasename("MessageResources");
        setBundleTag0.doStartTag();
        // 5 == Tag.SKIP_PAGE
        if (setBundleTag0.doEndTag() == 5) {
            setBundleTag0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag0);
            return true;
        }
        // On both exits the handler is released before preDestroy, and it is never reused after
        // this method.
        setBundleTag0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag0);
        return false;
    }

    /**
     * Writes the localized text for its key to the current output. If the key is not in the
     * bundle, JSTL writes the key wrapped in question marks instead of failing.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f0(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag0 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag0);
        messageTag0.setPageContext(jspContext);
        messageTag0.setParent((Tag) cacheTag);
        messageTag0.setKey("CompTab.UsedRuleReport");
        messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            messageTag0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag0);
            return true;
        }
        messageTag0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag0);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f1(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag1 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag1);
        messageTag1.setPageContext(jspContext);
        messageTag1.setParent((Tag) cacheTag);
        messageTag1.setKey("CompTab.UnUsedRuleReport");
        messageTag1.doStartTag();
        if (messageTag1.doEndTag() == 5) {
            messageTag1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag1);
            return true;
        }
        messageTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag1);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f2(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag2 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag2);
        messageTag2.setPageContext(jspContext);
        messageTag2.setParent((Tag) cacheTag);
        messageTag2.setKey("CompTab.RulesReport");
        messageTag2.doStartTag();
        if (messageTag2.doEndTag() == 5) {
            messageTag2.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag2);
            return true;
        }
        messageTag2.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag2);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f3(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag3 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag3);
        messageTag3.setPageContext(jspContext);
        messageTag3.setParent((Tag) cacheTag);
        messageTag3.setKey("CompTab.ConfigChangeReport");
        messageTag3.doStartTag();
        if (messageTag3.doEndTag() == 5) {
            messageTag3.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag3);
            return true;
        }
        messageTag3.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag3);
        return false;
    }

    /**
     * Runs the gradient tag with two point tags in its body. These are the gradient's start and
     * end colours.
     */
    private boolean _jspx_meth_cewolf_005fgradientpaint_005f0(final JspTag chartTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        final JspWriter out = jspContext.getOut();
        final GradientTag gradientTag0 = new GradientTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, gradientTag0);
        gradientTag0.setPageContext(jspContext);
        gradientTag0.setParent((Tag) chartTag);
        // A start result of 0 (SKIP_BODY) means the point tags and the whitespace around them are
        // never emitted.
        final int doStartTag0 = gradientTag0.doStartTag();
        if (doStartTag0 != 0) {
            // Repeat the body while the tag asks for EVAL_BODY_AGAIN (2)
            do {
                // This whitespace keeps the page layout in the output. It is written again on
                // every body pass.
                out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t");
                // A SKIP_PAGE from a point tag returns at once, skipping this tag's doAfterBody
                // and doEndTag, so the whole page stops.
                if (this._jspx_meth_cewolf_005fpoint_005f0(gradientTag0, jspContext, pushBodyCount)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t\t\t\t\t\t\t\t");
                if (this._jspx_meth_cewolf_005fpoint_005f1(gradientTag0, jspContext, pushBodyCount)) {
                    return true;
                }
                out.write("\n\t\t\t\t\t\t\t\t\t\t\t");
            } while (gradientTag0.doAfterBody() == 2);
        }
        // The end tag runs whether or not the body was evaluated.
        if (gradientTag0.doEndTag() == 5) {
            gradientTag0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, gradientTag0);
            return true;
        }
        gradientTag0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, gradientTag0);
        return false;
    }

    /**
     * Passing the gradient tag as parent lets this point reach its enclosing tag.
     */
    private boolean _jspx_meth_cewolf_005fpoint_005f0(final JspTag gradientTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final PointTag pointTag0 = new PointTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, pointTag0);
        pointTag0.setPageContext(jspContext);
        pointTag0.setParent((Tag) gradientTag);
        // This is the first gradient point, at x = 0.
        pointTag0.setX(0);
        pointTag0.setY(0);
        pointTag0.setColor("#FFFFFF");
        pointTag0.doStartTag();
        if (pointTag0.doEndTag() == 5) {
            pointTag0.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag0);
            return true;
        }
        pointTag0.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag0);
        return false;
    }

    private boolean _jspx_meth_cewolf_005fpoint_005f1(final JspTag gradientTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final PointTag pointTag1 = new PointTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, pointTag1);
        pointTag1.setPageContext(jspContext);
        pointTag1.setParent((Tag) gradientTag);
        // With the first point at (0, 0), this spans the gradient 300 units along y = 0. Both
        // points are #FFFFFF, so the fill across that span is uniform white.
        pointTag1.setX(300);
        pointTag1.setY(0);
        pointTag1.setColor("#FFFFFF");
        pointTag1.doStartTag();
        if (pointTag1.doEndTag() == 5) {
            pointTag1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag1);
            return true;
        }
        pointTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, pointTag1);
        return false;
    }

    private boolean _jspx_meth_fmt_005fmessage_005f4(final JspTag cacheTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag4 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag4);
        messageTag4.setPageContext(jspContext);
        messageTag4.setParent((Tag) cacheTag);
        messageTag4.setKey("CompTab.ConflictReport");
        messageTag4.doStartTag();
        if (messageTag4.doEndTag() == 5) {
            messageTag4.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag4);
            return true;
        }
        messageTag4.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag4);
        return false;
    }

    /**
     * Same setup as the first bundle method, but nested under xPageTag. The message tags under
     * that parent therefore also get a default bundle set before they run.
     */
    private boolean _jspx_meth_fmt_005fsetBundle_005f1(final JspTag xPageTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final SetBundleTag setBundleTag1 = new SetBundleTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, setBundleTag1);
        setBundleTag1.setPageContext(jspContext);
        setBundleTag1.setParent((Tag) xPageTag);
        setBundleTag1.setBasename("MessageResources");
        setBundleTag1.doStartTag();
        if (setBundleTag1.doEndTag() == 5) {
            setBundleTag1.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag1);
            return true;
        }
        setBundleTag1.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, setBundleTag1);
        return false;
    }

    /**
     * Writes the Product.Title message using the bundle set under the same xPageTag parent.
     */
    private boolean _jspx_meth_fmt_005fmessage_005f5(final JspTag xPageTag, final PageContext jspContext, final int[] pushBodyCount) throws Throwable {
        final PageContext pageContext = jspContext;
        jspContext.getOut();
        final org.apache.taglibs.standard.tag.el.fmt.MessageTag messageTag5 = new org.apache.taglibs.standard.tag.el.fmt.MessageTag();
        AnnotationHelper.postConstruct(_jsp_annotationprocessor, messageTag5);
        messageTag5.setPageContext(jspContext);
        messageTag5.setParent((Tag) xPageTag);
        messageTag5.setKey("Product.Title");
        messageTag5.doStartTag();
        if (messageTag5.doEndTag() == 5) {
            messageTag5.release();
            AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag5);
            return true;
        }
        messageTag5.release();
        AnnotationHelper.preDestroy(_jsp_annotationprocessor, messageTag5);
        return false;
    }
}
