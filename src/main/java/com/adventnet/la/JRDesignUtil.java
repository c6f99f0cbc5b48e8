/*
 * Builds JasperReports design objects for a tabular report. calculateWidth splits the fixed
 * 537-unit column width among named columns. fillBand takes a comma-separated column list plus
 * those widths and adds parameters, fields and text fields to the page header, column header and
 * detail bands of a design the caller supplies. Layout state lives in the public static fields:
 * fillBand resets them on entry and then changes them as it places columns left to right, so every
 * caller shares them. getJRDesignTextField and getJRDesignReportFont are the factories fillBand
 * uses for each cell and font.
 */
package com.adventnet.la;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.sf.jasperreports.engine.base.JRBaseBox;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignReportFont;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HyperlinkTypeEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.SplitTypeEnum;

/**
 * This class has methods to build a jasper design.
 * Uses only jasper classes to build the xml.
 */
public class JRDesignUtil {
	/**
	 * Layout defaults. fillBand writes all of these back to the same values at its start, and
	 * calculateWidth reads columnWidth as the total it divides.
	 */
	public static int pageWidth = 537;
	public static int pageHeight = 401;
	public static int columnWidth = 537;
	public static int columnSpacing = 0;
	public static int leftMargin = 30;
	public static int rightMargin = 30;
	public static int topMargin = 20;
	public static int bottomMargin = 20;
	/**
	 * x is the horizontal cursor fillBand moves right by each placed column's width, starting from
	 * 0.
	 */
	public static int x = 0;
	public static int y = 0;
	/**
	 * Width of the column being placed. fillBand resets it to 0 and overwrites it only when the
	 * width map has an entry, so a column missing from the map reuses the previous column's width,
	 * or 0 if no earlier column had one.
	 */
	public static int width;
	public static int normalSize = 9;
	public static int groupPad = 10;


	/**
	 * The PDF settings are fixed to Helvetica, CP1252 and not embedded, whatever fontName is
	 * passed, so only the non-PDF font follows the arguments.
	 */
	public static JRDesignReportFont getJRDesignReportFont(String name, String fontName,int size,boolean bold,boolean isDefault) {
		JRDesignReportFont font = new JRDesignReportFont();
		font.setName(name);
		font.setDefault(isDefault);
		font.setFontName (fontName);
		font.setSize(size);
		font.setBold(bold);
		font.setPdfFontName("Helvetica");
		font.setPdfEncoding("CP1252");
		font.setPdfEmbedded(false);
		return font;
	}

	/**
	* This method creates a design textfield 
	* @param x x-position of the field
	* @param y y-position of the field
	* @param width width of the field
	* @param height height of the field
	* @param isOpaque if true background will be plain color else transparent
	**/
	public static JRDesignTextField getJRDesignTextField(int x,int y,int width,int height,JRDesignReportFont font,Color backColor,Color foreColor,byte hAlign,byte vAlign,boolean isStrech,boolean isOpaque){
		// isOpaque chooses between the two mode codes given to setMode; the Javadoc above reads
		// them as plain versus transparent background.
		JRDesignTextField textField = new JRDesignTextField();
		textField.setX(x);
		textField.setY(y);
		textField.setWidth(width);
		textField.setHeight(height);
		if(isOpaque){
			textField.setMode((byte)1);
		}
		else
		{
			textField.setMode((byte)2);
		}
		// Stretch-with-overflow is always on, so a value taller than the field makes it grow
		// instead of being cut; isStrech only decides whether the separate stretch type is set.
		textField.setStretchWithOverflow(true);
		textField.setBlankWhenNull(false);
		if(isStrech){
			textField.setStretchType((byte)2);
		}
		if(font != null)
		{
			textField.setFont(font);
		}
		// A negative alignment byte leaves the element's own default alignment; in the same way a
		// null font or colour is skipped rather than set.
		if(hAlign >= 0){
			textField.setTextAlignment(hAlign);
		}
		if(vAlign >= 0){
			textField.setVerticalAlignment(vAlign);
		}
		if(backColor != null){
			textField.setBackcolor(backColor);
		}
		if(foreColor != null){
			textField.setForecolor(foreColor);
		}
		return textField;
	}

	/**
	 * Prefixes RULEID to colList, so RULEID becomes header1 and field 1 and every caller column
	 * moves up one index. Example: "RULE_SRC,ACTION" gives parameters header1..header3 and fields
	 * 1..3; RULE_SRC is drawn at x=0 showing $F{2}, and ACTION is drawn at x equal to RULE_SRC's
	 * width showing $F{3}.
	 */
	public static void fillBand(Hashtable columnWidths, JasperDesign jasperDesign,JRDesignBand pageHeaderBand,JRDesignBand columnHeaderBand,JRDesignBand detailBand,String colList,String reportType, List<String> objList) {

		boolean isSplitAllowed = false;
		
		pageWidth = 537;
		pageHeight = 401;
		columnWidth = 537;
		columnSpacing = 0;
		leftMargin = 30;
		rightMargin = 30;
		topMargin = 20;
		bottomMargin = 20;
		x = 0;
		y = 0;
		colList="RULEID,"+colList;
		String cols[] = colList.split(",");
		int colCount = cols.length;
		width = 0;
		normalSize = 9;
		groupPad = 10;
		try {
			// The header bands may split across pages. The detail band prevents splitting, so a
			// row that does not fit is moved whole to the next page.
			pageHeaderBand.setSplitType(SplitTypeEnum.STRETCH);
			columnHeaderBand.setSplitType(SplitTypeEnum.STRETCH);
			detailBand.setSplitType(SplitTypeEnum.PREVENT);
			// Three separate but identical font objects are built, one each for header cells,
			// column-header cells and detail cells.
			JRDesignReportFont mediumFont = getJRDesignReportFont("Arial_normal","SansSerif", 9,false,false);
			JRDesignReportFont columnFont = getJRDesignReportFont("Arial_normal","SansSerif", 9,false,false);
			JRDesignReportFont textFont = getJRDesignReportFont("Arial_normal","SansSerif", 9,false,false);
			
			//Column header begin
			JRBaseBox box = new JRBaseBox();
			// box carries the coloured right border that separates cells. noneBox differs from it
			// only in its right border settings and is used for the last column's detail cells.
			box.setTopBorder((byte)0);
			box.setTopBorderColor(new Color(0,0,0));
			box.setBottomBorder((byte)0);
			box.setBottomBorderColor(new Color(0,0,0));
			box.setLeftBorder((byte)0);
			box.setLeftBorderColor(new Color(0,0,0));
			box.setRightBorder((byte)5);
			box.setRightBorderColor(new Color(155,166,109));
			box.setLeftPadding(1);
			
			JRBaseBox noneBox = new JRBaseBox();
			noneBox.setTopBorder((byte)0);
			noneBox.setTopBorderColor(new Color(0,0,0));
			noneBox.setBottomBorder((byte)0);
			noneBox.setBottomBorderColor(new Color(0,0,0));
			noneBox.setLeftBorder((byte)0);
			noneBox.setLeftBorderColor(new Color(0,0,0));
			noneBox.setRightBorder((byte)0);
			noneBox.setRightBorderColor(new Color(0,0,0));
			noneBox.setLeftPadding(1);

			String col="";
			JRDesignTextField txtField = null;
			JRDesignExpression exp = null;
			JRDesignTextField clonedTxtField = null;
			int j=1;
			
			for(int i=0 ; i<colCount; i++ )
			{
				j=i+1;
				col = cols[i];
				if(columnWidths != null)
				{
					// A null map, or a column with no entry, leaves width at its previous value
					// rather than failing.
					if(columnWidths.get(col) != null)
					{
						width = ((Integer)columnWidths.get(col)).intValue();
					}
				}
				// Every column, RULEID included, gets a String parameter headerj and a String
				// field named j. The design rejects a duplicate name by throwing, which the catch
				// below swallows, leaving the bands partly filled.
				JRDesignParameter param = new JRDesignParameter();
				param.setName("header"+j);
				param.setValueClass(String.class);
				jasperDesign.addParameter(param);
				
				JRDesignField field = new JRDesignField();
				field.setName(""+j);
				field.setValueClass(String.class);
				jasperDesign.addField(field);
			
				// RULEID gets its parameter and field but no cells, and x does not advance for it.
				if(!(col.equals("RULEID")))
				{
					txtField = getJRDesignTextField(x,15,width,15,columnFont,new Color(255,255,255),new Color(0,0,0),(byte)2,(byte)2,true,true);
					exp = new JRDesignExpression();
					exp.setValueClass(String.class);
					exp.setText("$P{header"+j+"}");
					txtField.setBox(box);
					txtField.setExpression(exp);
					txtField.setPrintRepeatedValues(false);
					pageHeaderBand.addElement(txtField);
					
					// A zero-height spacer is added only after the last column's header, always at
					// x=0. Its expression is a Java string literal of two newlines, drawn white on
					// white.
					if(!(i<colCount-1)){
					
						JRDesignTextField textFieldForSpace = new JRDesignTextField();
						textFieldForSpace.setX(0);
						textFieldForSpace.setY(15);
						textFieldForSpace.setWidth(47);
						textFieldForSpace.setHeight(0);
						textFieldForSpace.setMode((byte)1);
						textFieldForSpace.setBlankWhenNull(false);
						if(columnFont != null)
						{
							textFieldForSpace.setFont(columnFont);
						}
						textFieldForSpace.setTextAlignment((byte)1);
						textFieldForSpace.setVerticalAlignment((byte)1);
						textFieldForSpace.setBackcolor(new Color(255,255,255));
						textFieldForSpace.setForecolor(new Color(255,255,255));
						
						JRDesignExpression expForSpace = new JRDesignExpression();
						expForSpace.setValueClass(String.class);
						expForSpace.setText("\"\\n\\n\"");
						textFieldForSpace.setBox(box);
						textFieldForSpace.setExpression(expForSpace);
						textFieldForSpace.setPrintRepeatedValues(false);
						pageHeaderBand.addElement(textFieldForSpace);
					}
					
					// The column-header copy of the label sits at y=30, is transparent and uses
					// the other horizontal alignment code; the page-header copy sits at y=15 and
					// is opaque.
					txtField = getJRDesignTextField(x,30,width,15,columnFont,new Color(255,255,255),new Color(0,0,0),(byte)1,(byte)2,true,false);
						
					exp = new JRDesignExpression();
					exp.setValueClass(String.class);
					exp.setText("$P{header"+j+"}");
					txtField.setBox(box);
					txtField.setExpression(exp);
					columnHeaderBand.addElement(txtField);
						
					//Column header end
					//Detail band begin
					
					txtField = getJRDesignTextField(x,0,width,15,textFont,new Color(255,255,255),new Color(18,18,18),(byte)2,(byte)2,true,false);
					txtField.setBlankWhenNull(true);
					// The detail template is cloned before any expression or print-when is
					// attached, so the clone is an independent copy with the same geometry,
					// blank-when-null setting and dark foreground.
					clonedTxtField = (JRDesignTextField) txtField.clone();

					exp = new JRDesignExpression();
					exp.setValueClass(String.class);
					exp.setText("$F{"+j+"}");
					// For RULE_SRC, RULE_DST and SERVICE, the two cells split on the
					// FirewallObjList parameter. The original prints when the list contains the
					// value, drawn blue with a local-anchor link named by that value. The clone
					// prints when it does not, plain. Example: with list [web], "web" prints as a
					// blue link and "db" prints plain.
					if(col.equals("RULE_SRC") || col.equals("RULE_DST") || col.equals("SERVICE"))
					{
						JRDesignExpression txtFieldPrintWhen = new JRDesignExpression();
						txtFieldPrintWhen.setText("new Boolean(((List)$P{FirewallObjList}).contains($F{"+j+"}))");
						txtFieldPrintWhen.setValueClass(Boolean.class);
						txtField.setPrintWhenExpression(txtFieldPrintWhen);
						
						JRDesignExpression expForLink = new JRDesignExpression();
						expForLink.setText("$F{"+j+"}");
						expForLink.setValueClass(String.class);
						
						txtField.setHyperlinkType(HyperlinkTypeEnum.LOCAL_ANCHOR);
						txtField.setHyperlinkAnchorExpression(expForLink);
						txtField.setForecolor(new Color( 51, 102, 255 ));
						txtField.setBox(box);
						txtField.setExpression(exp);
						txtField.setPositionType(PositionTypeEnum.FLOAT);
						detailBand.addElement(txtField);
						
						JRDesignExpression expForClone = new JRDesignExpression();
						expForClone.setText("new Boolean(!(((List)$P{FirewallObjList}).contains($F{"+j+"})))");
						expForClone.setValueClass(Boolean.class);
						clonedTxtField.setPrintWhenExpression(expForClone);
						clonedTxtField.setBox(box);
						clonedTxtField.setExpression(exp);
						clonedTxtField.setPositionType(PositionTypeEnum.FLOAT);
						detailBand.addElement(clonedTxtField);
						
					}
					else
					{
						// Other columns show the field only where the report variable
						// starter_COUNT equals 1. Where it is above 1 the clone prints instead,
						// with an expression of empty text, so the cell keeps its place in the
						// row.
						JRDesignExpression txtFieldPrintWhen = new JRDesignExpression();
						txtFieldPrintWhen.setText("new Boolean($V{starter_COUNT}.intValue()==1)");
						txtFieldPrintWhen.setValueClass(Boolean.class);
						txtField.setPrintWhenExpression(txtFieldPrintWhen);
						// The last column takes noneBox for both detail cells instead of the
						// separator box.
						if(i==colCount-1)
						{
							txtField.setBox(noneBox);
						}
						else
						{
							txtField.setBox(box);
						}
						
						exp = new JRDesignExpression();
						exp.setValueClass(String.class);
						exp.setText("$F{"+j+"}");
							
						txtField.setExpression(exp);
						txtField.setPositionType(PositionTypeEnum.FLOAT);
						detailBand.addElement(txtField);
						
						JRDesignExpression expForClone = new JRDesignExpression();
						expForClone.setText("new Boolean($V{starter_COUNT}.intValue()>1)");
						expForClone.setValueClass(Boolean.class);
						clonedTxtField.setPrintWhenExpression(expForClone);
						
						if(i==colCount-1)
						{
							clonedTxtField.setBox(noneBox);
						}
						else
						{
							clonedTxtField.setBox(box);
						}
						exp = new JRDesignExpression();
						exp.setValueClass(String.class);
						exp.setText("");
							
						clonedTxtField.setExpression(exp);
						clonedTxtField.setPositionType(PositionTypeEnum.FLOAT);
						detailBand.addElement(clonedTxtField);
					}
					
					//Detail band end
					x = x+width+0;
				}
			}
		} catch (Exception e) {
			// Any failure is only printed. The method returns normally with whatever elements were
			// already added.
			e.printStackTrace();
		}
	}

	/**
	* This method creates a design line 
	* @param x x-position of the line
	* @param y y-position of the line
	* @param width width of the line
	* @param height height of the line
	*/
	private static JRDesignLine getLine(int x,int y,int width,int height,Color backColor,Color foreColor) {
		// Builds a line element with mode code 1 and the given colours; unlike the text fields, it
		// offers no opacity choice.
		JRDesignLine jrxmlLine = new JRDesignLine();
		jrxmlLine.setX(x);
		jrxmlLine.setY(y);
		jrxmlLine.setWidth(width);
		jrxmlLine.setHeight(height);
		jrxmlLine.setMode((byte)1);
		jrxmlLine.setBackcolor(backColor);
		jrxmlLine.setForecolor(foreColor);
		return jrxmlLine;
	}
	
	/**
	* This method calculates the fields width according to the column count
	* @param cols colnames
	* @param reportType type of the report
	* @return hastable with colname keys and width values
	*/
	public static Hashtable calculateWidth(String[] cols, String reportType) throws Exception{
		// LOG, STATUS, ACTIVE, DIRECTION and ACTION get at most 30, and NAT and UTM at most 25, or
		// the equal share columnWidth/colCount if that is smaller. The remaining columns split
		// what is left, and the last of them takes the remainder, so the widths sum to
		// columnWidth. Example with cols {ACTION, SRC, DST}: share 179, ACTION gets 30, 507
		// remain, SRC gets 253, and DST gets 537-283 = 254.
		Hashtable columnWidths = new Hashtable();
		int colCount = cols.length;
		// An empty cols array makes this division throw ArithmeticException, which the throws
		// clause passes to the caller.
		int width = columnWidth/colCount;
		String col = "";
		int usedWidth = 0; 
		ArrayList<String> variableWidthCols = new ArrayList<String>();
		for(int i=0 ; i<colCount; i++ ){ 
			col = cols[i];
			if(col.equals("LOG") || col.equals("STATUS") || col.equals("ACTIVE") || col.equals("DIRECTION") || col.equals("ACTION"))
			{
				// With many columns the share can drop below the cap. For example, 20 columns give
				// 537/20 = 26, so ACTION gets 26 instead of 30.
				if(width<30){
					columnWidths.put(col,new Integer(width));
					usedWidth = usedWidth + width;
				}
				else
				{
					columnWidths.put(col,new Integer(30));
					usedWidth = usedWidth + 30;
				}
			}
			else if(col.equals("NAT") || col.equals("UTM"))
			{
				if(width<25){
					columnWidths.put(col,new Integer(width));
					usedWidth = usedWidth + width;
				}
				else
				{
					columnWidths.put(col,new Integer(25));
					usedWidth = usedWidth + 25;
				}
			}
			else
			{
				variableWidthCols.add(col);
			}
		}
		int widthLeft = columnWidth - usedWidth;
		int variableWidthColsSize = variableWidthCols.size();
		if( variableWidthColsSize > 0){
			width = widthLeft/variableWidthColsSize;
			for(int j=0 ; j<variableWidthColsSize ; j++ ){
				col = variableWidthCols.get(j); 
				// The last variable column takes everything not yet used, absorbing the rounding
				// loss of the integer division above.
				if(j==variableWidthColsSize-1){
					widthLeft = columnWidth - usedWidth;
					columnWidths.put(col,new Integer(widthLeft)); 
				}
				else
				{
					columnWidths.put(col,new Integer(width)); 
				}
				usedWidth = usedWidth + width;
			}
		}
		
		return columnWidths;
	}
	
}
