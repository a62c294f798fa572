package com.ralrirel.jasperberry.report;

import com.ralrirel.jasperberry.elements.JBColumnBean;
import com.ralrirel.jasperberry.elements.JBFont;
import com.ralrirel.jasperberry.elements.JBRectangleElement;
import com.ralrirel.jasperberry.elements.JBReportElement;
import com.ralrirel.jasperberry.elements.JBStaticTextElement;
import com.ralrirel.jasperberry.elements.JBStyle;
import com.ralrirel.jasperberry.elements.JBTextFieldElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class representing main element of a report. All other
 * JBReportElements are members of this class.
 * 
 *
 */
public class JBReport {
	/**a page dimension element (height, width)*/
	protected JBPage page;
	/**Representation of structure for creating all elements content*/
	protected StringBuilder builder = new StringBuilder();
	/**Set of title elements*/
	private List<JBReportElement> titleElements;
	/**Set of elements included in a page header*/
	private List<JBReportElement> pageHeaderElements;
	/**Set of elements included in a column header*/
	private List<JBReportElement> columnHeaderElements;
	/**Set of elements included in a detail band*/
	private List<JBReportElement> detailElements;
	/**Set of elements included in a column footer band*/
	private List<JBReportElement> columnFooterElements;
	/**Set of elements included in a page footer band*/
	private List<JBReportElement> pageFooterElements;
	/**Set of elements included in a summary band*/
	private List<JBReportElement> summaryElements;

	private List<JBColumnBean> columnBeans;

	private List<JBStyle> styles = new ArrayList<JBStyle>();
	private JBFont columnHeaderFont;
	private JBFont detailsFont;
	private String columnHeaderBackground;
	private String oddRowBackground;
	private String evenRowBackground;

	/**
	 * JBReport constructor
	 * 
	 * @param page
	 *            JBPage element
	 */
	public JBReport(JBPage page, JBFont colHeadFont, JBFont detailsFont, String columnHeaderBcg, String oddRowBcg, String evenRowBcg) {
		// The page is not checked here, but every XML-producing method reads its dimensions, so it
		// must be set before content is generated.
		this.page = page;
		this.detailsFont = detailsFont;
		this.columnHeaderFont = colHeadFont;
		this.columnHeaderBackground = columnHeaderBcg;
		this.oddRowBackground = oddRowBcg;
		this.evenRowBackground = evenRowBcg;
	}

	/**
	 * Returns elementswith their widths changed to fit in page width
	 * 
	 * (Used in column header and details bands)
	 * @param els
	 * @return
	 */
	private List<JBReportElement> getResizedElements(List<JBReportElement> els) {
		if (els == null) {
			return els;
		}
		System.out.println("Original page width: " + getPage().getColumnWidth());
		int pageColumnWidth = getPage().getColumnWidth();
		int totalColumnWidth = 0;
		for(JBReportElement e: els){
			if(e instanceof JBStaticTextElement || e instanceof JBTextFieldElement){
				totalColumnWidth = totalColumnWidth + e.getWidth();
			}
		}
		System.out.println("Total col width: " + totalColumnWidth);
		// Without this guard the percent division would throw ArithmeticException when there are
		// no text elements or their widths sum to zero.
		if (totalColumnWidth == 0) {
			return els;
		}
		// Every element is rescaled, including rectangles, but the total counts only static text
		// and text fields. A non-text element is therefore sized by its share of the text width.
		for(JBReportElement e: els){
			// Percent is computed in integer arithmetic before it becomes a float, so it is always
			// a whole percent. For example, a width of 50 out of a total of 300 gives 16, not
			// 16.67, and with a column width of 555 the result is 88.
			float percent = (e.getWidth()*100)/totalColumnWidth;
			float result = (pageColumnWidth * percent) / 100;
			e.setWidth((int) result);
		}

		return els;

	}

	/**
	 * Returns the full xml content as a String. It allows to include custom
	 * elements for each band.
	 * 
	 * @param columnBeans
	 * @param xmlContent
	 * @return
	 */
	public String getXMLReportContent(List<JBColumnBean> columnBeans, String xmlContent) {
		// The builder is shared by every getXMLReportContent overload. Each call clears it, so the
		// returned string is the only copy of the previous result.
		builder.setLength(0);
		builder.append(getReportHead());
		builder.append(getBeanDefinitions(columnBeans));
		// xmlContent is inserted verbatim after the field declarations and before the closing tag,
		// so it must already hold the band markup.
		builder.append(xmlContent);
		builder.append(getReportFoot());
		return builder.toString();
	}

	/**
	 * Calculates default height for given section elements
	 * @param els
	 * @return
	 */
	private int calculateDefaultSectionHeight(List<JBReportElement> els) {
		// A section is at least 1 high even when it is null or empty. Otherwise the height is the
		// lowest bottom edge, for example y=10 with height 20 gives 30.
		int res = 1; //default height
		int maxY = 0; //max Y position of the lowest element
		if (els != null && els.size() > 0) {
			for (JBReportElement e : els) {
				int temp = e.getHeight() + e.getY();
				if (temp > maxY) {
					maxY = temp;
				}
			}
		}
		if (maxY > res) {
			return maxY;
		} else {
			return res;
		}
	}


	/**
	 * Changes JBColumnBeans preferredWidth value so they will fit to the page
	 * 
	 * @param beans
	 * @return
	 */
	private List<JBColumnBean> resizeColumnBeans(List<JBColumnBean> beans) {
		int pageColumnWidth = getPage().getColumnWidth();
		int totalColumnWidth = 0;
		for(JBColumnBean e: beans){
			totalColumnWidth = totalColumnWidth + e.getPreferredWidth();
		}
		for(JBColumnBean e: beans){
			// Integer division truncates to a whole percent. This throws ArithmeticException if
			// the list is non-empty and all preferred widths are zero.
			float percent = (e.getPreferredWidth()*100)/totalColumnWidth;
			float result = (pageColumnWidth * percent) / 100;
			e.setPreferredWidth((int) result);
		}

		return beans;

	}


	/**
	 * Returns final xml content, all bands are styled to some predefined values
	 * 
	 * @param columnBeans
	 * @return
	 */
	public String getXMLReportContent(List<JBColumnBean> columnBeans) {
		// Beans are resized before the header and detail elements are built, because those
		// elements take their x and width from preferredWidth.
		List<JBColumnBean> resizedCB = resizeColumnBeans(columnBeans);
		// The generated header and detail lists replace any elements set earlier. They must be set
		// before the band heights below are computed from the fields.
		setColumnHeaderElements(getStyledColumnHeaderElements(resizedCB, this.columnHeaderFont, this.columnHeaderBackground));
		setDetailElements(getStyledDetailElements(resizedCB, this.detailsFont, this.evenRowBackground, this.oddRowBackground));
		builder.setLength(0);
		builder.append(getReportHead());
		builder.append(getBeanDefinitions(columnBeans));
		builder.append(getBackground(new ArrayList<JBReportElement>()));
		builder.append(getTitle(this.titleElements, calculateDefaultSectionHeight(this.titleElements)));
		builder.append(getPageHeader(this.pageHeaderElements, calculateDefaultSectionHeight(this.pageHeaderElements)));
		// getColumnHeader and getDetail pass these already fitted elements through
		// getResizedElements a second time.
		builder.append(getColumnHeader(this.getColumnHeaderElements(), calculateDefaultSectionHeight(this.columnHeaderElements)));
		builder.append(getDetail(this.getDetailElements(), calculateDefaultSectionHeight(this.detailElements)));
		builder.append(getColumnFooter(this.columnFooterElements, calculateDefaultSectionHeight(this.columnFooterElements)));
		builder.append(getPageFooter(this.pageFooterElements, calculateDefaultSectionHeight(this.pageFooterElements)));
		builder.append(getSummary(this.summaryElements, calculateDefaultSectionHeight(this.summaryElements)));
		builder.append(getReportFoot());
		return builder.toString();
	}

	/**
	 * Returns the full xml content
	 * 
	 * @param columnBeans list of column properties
	 * @param titleHeight height of the title band
	 * @param pageHeaderHeight height of the pageHeader band
	 * @param columnHeaderHeight height of the columnHeader band
	 * @param detailHeight height of the detail band
	 * @param columnFooterHeight height of the columnFooter band
	 * @param pageFooterHeight height of the pageFooter band
	 * @param summaryHeight height of the summary band
	 * @return
	 */
	public String getXMLReportContent(List<JBColumnBean> columnBeans, int titleHeight, int pageHeaderHeight, int columnHeaderHeight, int detailHeight, int columnFooterHeight, int pageFooterHeight,
			int summaryHeight) {
		builder.setLength(0);
		builder.append(getReportHead());
		builder.append(getBeanDefinitions(columnBeans));
		builder.append(getBackground(new ArrayList<JBReportElement>()));
		builder.append(getTitle(titleElements, titleHeight));
		builder.append(getPageHeader(pageHeaderElements, pageHeaderHeight));
		builder.append(getColumnHeader(columnHeaderElements, columnHeaderHeight));
		builder.append(getDetail(detailElements, detailHeight));
		builder.append(getColumnFooter(columnFooterElements, columnFooterHeight));
		builder.append(getPageFooter(pageFooterElements, pageFooterHeight));
		builder.append(getSummary(summaryElements, summaryHeight));
		builder.append(getReportFoot());
		return builder.toString();
	}

	/**
	 * Returns the full genereted xml content.
	 * 
	 * @param columnBeans
	 * @param backgroundElements
	 * @param pageHeight
	 * @param titleElements
	 * @param titleHeight
	 * @param pHeaderElements
	 * @param pageHeaderHeight
	 * @param colHeaderElements
	 * @param colHeaderHeight
	 * @param detailElements
	 * @param detailHeight
	 * @param colFooterElements
	 * @param colFooterHeight
	 * @param pageFooterElements
	 * @param pageFooterHeight
	 * @param summaryElements
	 * @param summaryHeight
	 * @return
	 */
	public String getXMLReportContent(List<JBColumnBean> columnBeans, List<JBReportElement> backgroundElements, int pageHeight, List<JBReportElement> titleElements, int titleHeight,
			List<JBReportElement> pHeaderElements, int pageHeaderHeight, List<JBReportElement> colHeaderElements, int colHeaderHeight, List<JBReportElement> detailElements, int detailHeight,
			List<JBReportElement> colFooterElements, int colFooterHeight, List<JBReportElement> pageFooterElements, int pageFooterHeight, List<JBReportElement> summaryElements, int summaryHeight) {
		// The lists passed here are used instead of the stored band fields, and the stored fields
		// are left unchanged.
		builder.setLength(0);
		builder.append(getReportHead());
		builder.append(getBeanDefinitions(columnBeans));
		builder.append(getBackground(backgroundElements));
		builder.append(getTitle(titleElements, titleHeight));
		builder.append(getPageHeader(pHeaderElements, pageHeaderHeight));
		builder.append(getColumnHeader(colHeaderElements, colHeaderHeight));
		builder.append(getDetail(detailElements, detailHeight));
		builder.append(getColumnFooter(colFooterElements, colFooterHeight));
		builder.append(getPageFooter(pageFooterElements, pageFooterHeight));
		builder.append(getSummary(summaryElements, summaryHeight));
		builder.append(getReportFoot());
		return builder.toString();
	}

	/**
	 * Returns head of the report template. From here reading XML
	 * elements starts.
	 * 
	 * @return head part of the report
	 */
	public String getReportHead() {
		String xmldeclaration = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		String startreporttag = "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd\" name=\"report_test\" pageWidth=\""
				+ getPage().getWidth()
				+ "\" pageHeight=\""
				+ getPage().getHeight()
				+ "\" "
				+ "whenNoDataType=\"BlankPage\" columnWidth=\""
				+ getPage().getColumnWidth()
				+ "\" "
				+ "leftMargin=\""
				+ getPage().getMarginLeft()
				+ "\" rightMargin=\""
				+ getPage().getMarginRight()
				+ "\" topMargin=\""
				+ getPage().getMarginTop()
				+ "\" bottomMargin=\"" + getPage().getMarginBottom() + "\" " + "whenResourceMissingType=\"Empty\">";

		// Style definitions go right after the opening tag, ahead of the field declarations
		// appended next. JRXML expects styles before fields.
		return xmldeclaration + startreporttag + getStylesDefinitions(styles);
	}

	/**
	 * Method getting report foot
	 * 
	 * @return ending part of the report
	 */
	public String getReportFoot() {
		return "</jasperReport>";
	}

	/**
	 * Method getting column properties
	 * 
	 * @param beans
	 *            list of column beans
	 * @return content containing all field's result set properties
	 */
	protected String getBeanDefinitions(List<JBColumnBean> beans) {
		String result = "";
		if (beans == null || beans.size() == 0) {
			return result;
		}
		for (JBColumnBean cb : beans) {
			// Every field is declared as java.lang.String whatever the bean holds. Null or empty
			// beans yield an empty string.
			result = result + "<field name=\"" + cb.getProperty() + "\" class=\"java.lang.String\"/>";
		}
		return result;
	}

	/**
	 * Concatenates each style's content in list order. The list must not be null; by default it is
	 * an empty list.
	 */
	protected String getStylesDefinitions(List<JBStyle> styles) {
		String result = "";
		for (JBStyle s : styles) {
			result = result + s.getContent();
		}
		return result;
	}

	/**
	 * Returns elements bands of report
	 * 
	 * @param beans
	 *            view list of dto's to be printed
	 * @return content containing all field's result set properties
	 */
	private List<JBReportElement> getStyledDetailElements(List<JBColumnBean> beans, JBFont font, String evenColor, String oddColor) {
		List<JBReportElement> result = new ArrayList<JBReportElement>();
		int x = 0;
		int y = 0;
		int totalWidth = 0;
		for (JBColumnBean cb : beans) {
			totalWidth = cb.getPreferredWidth() + totalWidth;
		}
		int posRectY = 0;
		// The two rectangles share position and width. Their print expressions use the parity of
		// REPORT_COUNT, so even rows show evenColor and odd rows show oddColor.
		JBReportElement bckg = new JBRectangleElement(0, posRectY, totalWidth+2, evenColor, "(($V{REPORT_COUNT}.intValue() % 2) == 0) ? new Boolean(true) : new Boolean(false)", font);

		result.add(bckg);
		JBReportElement bckg2 = new JBRectangleElement(0, posRectY, totalWidth+2, oddColor, "(($V{REPORT_COUNT}.intValue() % 2) == 1) ? new Boolean(true) : new Boolean(false)", font);

		result.add(bckg2);
		for (JBColumnBean cb : beans) {
			JBReportElement column = new JBTextFieldElement(cb.getProperty(), x, y, cb.getPreferredWidth(), font);
			result.add(column);
			// Each column starts one unit after the previous one ends. For example, widths 100 and
			// 200 place columns at x=0 and x=101, and the backgrounds are 302 wide (300 + 2).
			x = x + cb.getPreferredWidth() + 1;
		}
		return result;
	}

	private List<JBReportElement> getStyledColumnHeaderElements(List<JBColumnBean> beans, JBFont font, String backgroundColor) {
		List<JBReportElement> result = new ArrayList<JBReportElement>();
		int x = 0;
		int y = 0;
		int totalWidth = 0;
		for (JBColumnBean cb : beans) {
			totalWidth = cb.getPreferredWidth() + totalWidth;
		}
		// The background spans all columns plus 2, and the argument after its width is the font
		// size plus 4.
		JBReportElement bckg = new JBRectangleElement(0, 0, totalWidth+2, font.getSize()+4, backgroundColor, null);

		result.add(bckg);
		for (JBColumnBean cb : beans) {
			JBReportElement column = new JBStaticTextElement(cb.getTitle(), x, y, cb.getPreferredWidth(), font);
			result.add(column);
			x = x + cb.getPreferredWidth() + 1;
		}
		return result;
	}

	/**
	 * The background band is built without a height argument, unlike the other bands.
	 */
	protected String getBackground(List<JBReportElement> elements) {
		return new JBReportContent("background", elements).getContent();
	}

	protected String getTitle(List<JBReportElement> elements, int height) {
		return new JBReportContent("title", elements, height).getContent();
	}

	protected String getPageHeader(List<JBReportElement> elements, int height) {
		return new JBReportContent("pageHeader", elements, height).getContent();
	}

	/**
	 * Only column header and detail elements are fitted to the page column width; the other bands
	 * keep their widths.
	 */
	protected String getColumnHeader(List<JBReportElement> elements, int height) {
		return new JBReportContent("columnHeader", getResizedElements(elements), height).getContent();
	}

	protected String getDetail(List<JBReportElement> elements, int height) {
		return new JBReportContent("detail", getResizedElements(elements), height).getContent();
	}

	protected String getColumnFooter(List<JBReportElement> elements, int height) {
		return new JBReportContent("columnFooter", elements, height).getContent();
	}

	protected String getPageFooter(List<JBReportElement> elements, int height) {
		return new JBReportContent("pageFooter", elements, height).getContent();
	}

	protected String getSummary(List<JBReportElement> elements, int height) {
		return new JBReportContent("summary", elements, height).getContent();
	}

	/**
	 * @return the builder
	 */
	public StringBuilder getBuilder() {
		return builder;
	}

	/**
	 * @param builder
	 *            the builder to set
	 */
	public void setBuilder(StringBuilder builder) {
		this.builder = builder;
	}

	/**
	 * @return the columnBeans
	 */
	public List<JBColumnBean> getColumnBeans() {
		return columnBeans;
	}

	/**
	 * @param columnBeans
	 *            the columnBeans to set
	 */
	public void setColumnBeans(List<JBColumnBean> columnBeans) {
		this.columnBeans = columnBeans;
	}

	/**
	 * @return the columnFooterElements
	 */
	public List<JBReportElement> getColumnFooterElements() {
		return columnFooterElements;
	}

	/**
	 * @param columnFooterElements
	 *            the columnFooterElements to set
	 */
	public void setColumnFooterElements(List<JBReportElement> columnFooterElements) {
		this.columnFooterElements = columnFooterElements;
	}

	/**
	 * @return the columnHeaderElements
	 */
	public List<JBReportElement> getColumnHeaderElements() {
		return columnHeaderElements;
	}

	/**
	 * @param columnHeaderElements
	 *            the columnHeaderElements to set
	 */
	public void setColumnHeaderElements(List<JBReportElement> columnHeaderElements) {
		this.columnHeaderElements = columnHeaderElements;
	}

	/**
	 * @return the detailElements
	 */
	public List<JBReportElement> getDetailElements() {
		return detailElements;
	}

	/**
	 * @param detailElements
	 *            the detailElements to set
	 */
	public void setDetailElements(List<JBReportElement> detailElements) {
		this.detailElements = detailElements;
	}

	/**
	 * @return the page
	 */
	public JBPage getPage() {
		return page;
	}

	/**
	 * @param page
	 *            the page to set
	 */
	public void setPage(JBPage page) {
		this.page = page;
	}

	/**
	 * @return the pageFooterElements
	 */
	public List<JBReportElement> getPageFooterElements() {
		return pageFooterElements;
	}

	/**
	 * @param pageFooterElements
	 *            the pageFooterElements to set
	 */
	public void setPageFooterElements(List<JBReportElement> pageFooterElements) {
		this.pageFooterElements = pageFooterElements;
	}

	/**
	 * @return the pageHeaderElements
	 */
	public List<JBReportElement> getPageHeaderElements() {
		return pageHeaderElements;
	}

	/**
	 * @param pageHeaderElements
	 *            the pageHeaderElements to set
	 */
	public void setPageHeaderElements(List<JBReportElement> pageHeaderElements) {
		this.pageHeaderElements = pageHeaderElements;
	}

	/**
	 * @return the summaryElements
	 */
	public List<JBReportElement> getSummaryElements() {
		return summaryElements;
	}

	/**
	 * @param summaryElements
	 *            the summaryElements to set
	 */
	public void setSummaryElements(List<JBReportElement> summaryElements) {
		this.summaryElements = summaryElements;
	}

	/**
	 * @return the titleElements
	 */
	public List<JBReportElement> getTitleElements() {
		return titleElements;
	}

	/**
	 * @param titleElements
	 *            the titleElements to set
	 */
	public void setTitleElements(List<JBReportElement> titleElements) {
		this.titleElements = titleElements;
	}

	public List<JBStyle> getStyles() {
		return styles;
	}

	public void setStyles(List<JBStyle> styles) {
		this.styles = styles;
	}

}
