package com.adventnet.fa.jsp.WEB_002dINF.jsp;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.AnnotationHelper;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.fmt.MessageTag;

/**
 * Page servlet for the traffic summary view; each private method renders one tag in the page and
 * reports whether the rest of the page must be skipped.
 */
public final class trafficSummary_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Handed to every tag instance after creation and before disposal, so tags get their injection
	 * and cleanup callbacks.
	 */
	private AnnotationProcessor _jsp_annotationprocessor;

				/**
				 * Writes the localized text for key "Export.Others" inside the enclosing row.
				 * Returns true only when the tag's doEndTag asks for SKIP_PAGE; the caller must
				 * then stop rendering and return at once.
				 */
				private boolean _jspx_meth_fmt_005fmessage_005f44(JspTag _jspx_th_tr_2, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
				{
							PageContext pageContext=_jspx_page_context;
							_jspx_page_context.getOut();
							MessageTag _jspx_th_phoenix_message_0=new MessageTag();
					   // The post-construct callback runs before any setter, so injected state is
					   // ready before the tag sees page data.
					   AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_0);
					   // The page context must be set before the parent and key, because the tag
					   // reads scopes and the writer through it.
					   _jspx_th_phoenix_message_0.setPageContext(_jspx_page_context);
					   // The parent link lets the message tag search its ancestors for an
					   // enclosing bundle; a wrong parent can change which bundle resolves the
					   // key.
					   _jspx_th_phoenix_message_0.setParent( ((Tag)_jspx_th_tr_2) );
					   _jspx_th_phoenix_message_0.setKey("Export.Others");
					   // The return value of doStartTag is ignored, so this tag never gets a body
					   // here; all output happens by doEndTag.
					   _jspx_th_phoenix_message_0.doStartTag();
					   if ( (_jspx_th_phoenix_message_0.doEndTag())==Tag.SKIP_PAGE) 
							{
					     // Release comes before pre-destroy on both exit paths, so the tag is
					     // reset before its cleanup callback and is never reused after this
					     // method.
					     _jspx_th_phoenix_message_0.release();
					     AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_0);
					     
					     return true;
					   }

				// Normal path: same cleanup order as the skip path, then false so the caller keeps
				// rendering.
				_jspx_th_phoenix_message_0.release();
				AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_0);
						return false;
						}
			
				
				
				/**
				 * Writes the localized "Home.Dash.Traffic.Total" label in the enclosing row, with
				 * the same lifecycle and return rule as the "Export.Others" message.
				 */
				private boolean _jspx_meth_fmt_005fmessage_005f45(JspTag _jspx_th_tr_3, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
				{
							PageContext pageContext=_jspx_page_context;
							_jspx_page_context.getOut();
							MessageTag _jspx_th_phoenix_message_1=new MessageTag();
					   AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_1);
					   _jspx_th_phoenix_message_1.setPageContext(_jspx_page_context);
					   _jspx_th_phoenix_message_1.setParent( ((Tag)_jspx_th_tr_3));
					   // If this key is missing from the resolved bundle, the message tag prints a
					   // placeholder built from the key rather than failing.
					   _jspx_th_phoenix_message_1.setKey("Home.Dash.Traffic.Total");
					   _jspx_th_phoenix_message_1.doStartTag();
					   if ( (_jspx_th_phoenix_message_1.doEndTag())==Tag.SKIP_PAGE) 
							{
					     _jspx_th_phoenix_message_1.release();
					     AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_1);
					     
					     return true;
					   }

				_jspx_th_phoenix_message_1.release();
				AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_1);
						return false;
						}
			
  
  

			/**
			 * Writes the "Home.Dash.Traffic.ShowReport" label inside its row. The same key is also
			 * rendered from three cells below; changing the key here leaves those unchanged.
			 */
			private boolean _jspx_meth_fmt_005fmessage_005f46(JspTag _jspx_th_tr_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
				{
							PageContext pageContext=_jspx_page_context;
							_jspx_page_context.getOut();
							MessageTag _jspx_th_phoenix_message_2=new MessageTag();
					   AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_2);
					   _jspx_th_phoenix_message_2.setPageContext(_jspx_page_context);
					   _jspx_th_phoenix_message_2.setParent( ((Tag)_jspx_th_tr_5) );
					   // The key is a literal, so the only per-request input is the locale chosen
					   // through the page context.
					   _jspx_th_phoenix_message_2.setKey("Home.Dash.Traffic.ShowReport");
					   _jspx_th_phoenix_message_2.doStartTag();
					   if ( (_jspx_th_phoenix_message_2.doEndTag())==Tag.SKIP_PAGE)
							{
					     _jspx_th_phoenix_message_2.release();
					     AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_2);
					     
					     return true;
					   }
					 
					  _jspx_th_phoenix_message_2.release();
					   AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_2);
					  return false;
						}

					/**
					 * Prints the page-scoped value named VALUE inside its cell. Returns true only
					 * on SKIP_PAGE from doEndTag.
					 */
					private boolean _jspx_meth_c_005fout_005f13(JspTag _jspx_th_td_14, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							{
								PageContext pageContext=_jspx_page_context;
								_jspx_page_context.getOut();
									OutTag _jspx_th_fos_out_8=new OutTag();
                   	AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_8);
                   	_jspx_th_fos_out_8.setPageContext(_jspx_page_context);
                   	_jspx_th_fos_out_8.setParent( ((Tag)_jspx_th_td_14) );
                   	// The expression is kept as text and evaluated against the page, request,
                   	// session and application scopes when the tag runs. Whatever VALUE holds at
                   	// that moment is printed, so the caller must set it just before this call.
                   	_jspx_th_fos_out_8.setValue("${VALUE}");
                   	_jspx_th_fos_out_8.doStartTag();
                   	// Without an escapeXml setting the out tag keeps its default of escaping
                   	// markup characters; a value such as "a<b" prints as "a&lt;b".
                   	if ( (_jspx_th_fos_out_8.doEndTag())==Tag.SKIP_PAGE)
                   	{
										 _jspx_th_fos_out_8.release();
										 AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_8);

										 return true;
                   	}
                   	_jspx_th_fos_out_8.release();
                   	AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_8);
									 return false;
									 }
									 

       /**
        * Prints VALUE in a second cell; this is the same logic as the previous method, and only
        * the parent differs.
        */
       private boolean _jspx_meth_c_005fout_005f14(JspTag _jspx_th_td_15, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
				 {
					 PageContext pageContext=_jspx_page_context;
					 _jspx_page_context.getOut();
					OutTag _jspx_th_fos_out_9=new OutTag();
					AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_9);
					_jspx_th_fos_out_9.setPageContext(_jspx_page_context);
					_jspx_th_fos_out_9.setParent( ((Tag)_jspx_th_td_15) );
					_jspx_th_fos_out_9.setValue("${VALUE}");
					_jspx_th_fos_out_9.doStartTag();
					if ( (_jspx_th_fos_out_9.doEndTag())==Tag.SKIP_PAGE)
					{
						_jspx_th_fos_out_9.release();
						AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_9);

						return true;
					}
					_jspx_th_fos_out_9.release();
					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_9);
					 return false;
					 }
				      
				      /**
				       * Prints the ShowReport label in a table cell rather than a row; the parent
				       * type decides which ancestors the bundle lookup walks.
				       */
				      private boolean _jspx_meth_fmt_005fmessage_005f47(JspTag _jspx_th_td_3, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							 {
									 PageContext pageContext=_jspx_page_context;
									 _jspx_page_context.getOut();
									 MessageTag _jspx_th_phoenix_message_3=new MessageTag();
									AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_3);
									_jspx_th_phoenix_message_3.setPageContext(_jspx_page_context);
									_jspx_th_phoenix_message_3.setParent( ((Tag)_jspx_th_td_3) );
									_jspx_th_phoenix_message_3.setKey("Home.Dash.Traffic.ShowReport");
									_jspx_th_phoenix_message_3.doStartTag();
									if ( (_jspx_th_phoenix_message_3.doEndTag())==Tag.SKIP_PAGE)
									{
										_jspx_th_phoenix_message_3.release();
										AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_3);

										return true;
									}
									_jspx_th_phoenix_message_3.release();
									AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_3);
									 return false;
									 }

							/**
							 * Prints VALUE inside a header cell. Header and data cells use
							 * separate methods because each tag instance is bound to one parent.
							 */
							private boolean _jspx_meth_c_005fout_005f15(JspTag _jspx_th_th_1, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
								{
									 PageContext pageContext=_jspx_page_context;
									 _jspx_page_context.getOut();
									OutTag _jspx_th_fos_out_0=new OutTag();
									AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_0);
									_jspx_th_fos_out_0.setPageContext(_jspx_page_context);
									_jspx_th_fos_out_0.setParent( ((Tag)_jspx_th_th_1)  );
									_jspx_th_fos_out_0.setValue("${VALUE}");
									_jspx_th_fos_out_0.doStartTag();
									if ( (_jspx_th_fos_out_0.doEndTag())==Tag.SKIP_PAGE)
									{
										_jspx_th_fos_out_0.release();
										AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_0);

										return true;
									}
									_jspx_th_fos_out_0.release();
									AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_0);
									 return false;
								   }
								   
							/**
							 * Prints VALUE in another header cell; the output depends on VALUE at
							 * call time, so the order of calls decides which value appears in
							 * which header.
							 */
							private boolean _jspx_meth_c_005fout_005f16(JspTag _jspx_th_th_2, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
									{
										 PageContext pageContext=_jspx_page_context;
										 _jspx_page_context.getOut();
										OutTag _jspx_th_fos_out_1=new OutTag();
										AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_1);
										_jspx_th_fos_out_1.setPageContext(_jspx_page_context);
										_jspx_th_fos_out_1.setParent( ((Tag)_jspx_th_th_2)  );
										_jspx_th_fos_out_1.setValue("${VALUE}");
										_jspx_th_fos_out_1.doStartTag();
										if ( (_jspx_th_fos_out_1.doEndTag())==Tag.SKIP_PAGE)
										{
											_jspx_th_fos_out_1.release();
											AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_1);

											return true;
										}
										_jspx_th_fos_out_1.release();
										AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_1);
										 return false;
									   }
								   
				/**
				 * Prints the ShowReport label in another cell; each call builds a new tag, so no
				 * state carries over between cells.
				 */
				private boolean _jspx_meth_fmt_005fmessage_005f48(JspTag _jspx_th_td_4, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							{
								PageContext pageContext=_jspx_page_context;
								_jspx_page_context.getOut();
								MessageTag _jspx_th_phoenix_message_4=new MessageTag();
								AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_4);
								_jspx_th_phoenix_message_4.setPageContext(_jspx_page_context);
								_jspx_th_phoenix_message_4.setParent( ((Tag)_jspx_th_td_4) );
								_jspx_th_phoenix_message_4.setKey("Home.Dash.Traffic.ShowReport");
								_jspx_th_phoenix_message_4.doStartTag();
								if ( (_jspx_th_phoenix_message_4.doEndTag())==Tag.SKIP_PAGE)
								{
									_jspx_th_phoenix_message_4.release();
									AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_4);

									return true;
								}
								_jspx_th_phoenix_message_4.release();
								AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_4);
								 return false;
								 }

			/**
			 * Prints VALUE in a further header cell, following the same create, run and dispose
			 * order.
			 */
			private boolean _jspx_meth_c_005fout_005f17(JspTag _jspx_th_th_3, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
										{
											 PageContext pageContext=_jspx_page_context;
											 _jspx_page_context.getOut();
											OutTag _jspx_th_fos_out_2=new OutTag();
											AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_2);
											_jspx_th_fos_out_2.setPageContext(_jspx_page_context);
											_jspx_th_fos_out_2.setParent( ((Tag)_jspx_th_th_3) );
											_jspx_th_fos_out_2.setValue("${VALUE}");
											_jspx_th_fos_out_2.doStartTag();
											if ( (_jspx_th_fos_out_2.doEndTag())==Tag.SKIP_PAGE)
											{
												_jspx_th_fos_out_2.release();
												AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_2);

												return true;
					            }
					            _jspx_th_fos_out_2.release();
					            AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_2);
											 return false;
					           }
				/**
				 * Prints VALUE in a data cell, following the same create, run and dispose order.
				 */
				private boolean _jspx_meth_c_005fout_005f18(JspTag _jspx_th_td_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
						   			{
						   				 PageContext pageContext=_jspx_page_context;
						   				 _jspx_page_context.getOut();
						   				OutTag _jspx_th_fos_out_3=new OutTag();
						   				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_3);
						   				_jspx_th_fos_out_3.setPageContext(_jspx_page_context);
						   				_jspx_th_fos_out_3.setParent( ((Tag)_jspx_th_td_5) );
						   				_jspx_th_fos_out_3.setValue("${VALUE}");
						   				_jspx_th_fos_out_3.doStartTag();
						   				if ( (_jspx_th_fos_out_3.doEndTag())==Tag.SKIP_PAGE)
						   				{
						   					_jspx_th_fos_out_3.release();
						   					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_3);

						   					return true;
						   		}
						   		_jspx_th_fos_out_3.release();
						   		AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_3);
						   				 return false;
						   				}

					/**
					 * Prints the ShowReport label in another data cell, again with a fresh tag per
					 * call.
					 */
					private boolean _jspx_meth_fmt_005fmessage_005f49(JspTag _jspx_th_td_6, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
					   			{
					   				PageContext pageContext=_jspx_page_context;
					   				_jspx_page_context.getOut();
					   				MessageTag _jspx_th_phoenix_message_5=new MessageTag();
					   				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_5);
					   				_jspx_th_phoenix_message_5.setPageContext(_jspx_page_context);
					   				_jspx_th_phoenix_message_5.setParent( ((Tag)_jspx_th_td_6) );
					   				_jspx_th_phoenix_message_5.setKey("Home.Dash.Traffic.ShowReport");
					   				_jspx_th_phoenix_message_5.doStartTag();
					   				if ( (_jspx_th_phoenix_message_5.doEndTag())==Tag.SKIP_PAGE)
					   				{
						   					_jspx_th_phoenix_message_5.release();
						   					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_5);

					   					return true;
					   		 }
					   		  _jspx_th_phoenix_message_5.release();
					   		 AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_phoenix_message_5);
					   				 return false;
					   				 }

				/**
				 * Prints VALUE in the fifth header cell.
				 */
				private boolean _jspx_meth_c_005fout_005f19(JspTag _jspx_th_th_5, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							   			{
							   				 PageContext pageContext=_jspx_page_context;
							   				 _jspx_page_context.getOut();
							   				OutTag _jspx_th_fos_out_4=new OutTag();
							   				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_4);
							   				_jspx_th_fos_out_4.setPageContext(_jspx_page_context);
							   				_jspx_th_fos_out_4.setParent( ((Tag)_jspx_th_th_5) );
							   				_jspx_th_fos_out_4.setValue("${VALUE}");
							   				_jspx_th_fos_out_4.doStartTag();
							   				if ( (_jspx_th_fos_out_4.doEndTag())==Tag.SKIP_PAGE)
							   				{
							   					_jspx_th_fos_out_4.release();
							   					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_4);

							   					return true;
							   		}
							   		_jspx_th_fos_out_4.release();
							   		AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_4);
							   				 return false;
							   				}

		/**
		 * Prints VALUE in a data cell.
		 */
		private boolean _jspx_meth_c_005fout_005f20(JspTag _jspx_th_td_7, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
							  			{
							  				 PageContext pageContext=_jspx_page_context;
							  				 _jspx_page_context.getOut();
							  				OutTag _jspx_th_fos_out_5=new OutTag();
							  				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_5);
							  				_jspx_th_fos_out_5.setPageContext(_jspx_page_context);
							  				_jspx_th_fos_out_5.setParent( ((Tag)_jspx_th_td_7) );
							  				_jspx_th_fos_out_5.setValue("${VALUE}");
							  				_jspx_th_fos_out_5.doStartTag();
							  				if ( (_jspx_th_fos_out_5.doEndTag())==Tag.SKIP_PAGE)
							  				{
							  					_jspx_th_fos_out_5.release();
							  					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_5);

							  					return true;
							  		}
							  		_jspx_th_fos_out_5.release();
							  		AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_5);
							  				 return false;
							  				}
						  
						 /**
						  * Prints the resource name held in the scoped attribute resName, not
						  * VALUE.
						  */
						 private boolean _jspx_meth_c_005fout_005f21(JspTag _jspx_th_td_8, PageContext _jspx_page_context, int[] _jspx_push_body_count) throws Throwable
															  			{
															  				 PageContext pageContext=_jspx_page_context;
															  				 _jspx_page_context.getOut();
															  				OutTag _jspx_th_fos_out_7=new OutTag();
															  				AnnotationHelper.postConstruct(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_7);
															  				_jspx_th_fos_out_7.setPageContext(_jspx_page_context);
															  				_jspx_th_fos_out_7.setParent( ((Tag)_jspx_th_td_8) );
															  				// If resName is found in no scope, the out tag
															  				// prints nothing because no default value is set.
															  				_jspx_th_fos_out_7.setValue("${resName}");
															  				_jspx_th_fos_out_7.doStartTag();
															  				if ( (_jspx_th_fos_out_7.doEndTag())==Tag.SKIP_PAGE)
															  				{
															  					_jspx_th_fos_out_7.release();
															  					AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_7);

															  					return true;
															  		}
															  		_jspx_th_fos_out_7.release();
															  		AnnotationHelper.preDestroy(this._jsp_annotationprocessor, (Object)_jspx_th_fos_out_7);
															  				 return false;
															  				}
						  
}
