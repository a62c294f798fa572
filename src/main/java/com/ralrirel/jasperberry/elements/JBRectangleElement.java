/*
 * Renders a JRXML rectangle with a 0.25-wide pen and a given background color, optionally guarded
 * by a print-when condition. The size is either given explicitly or, in the second constructor,
 * uses a height the base class computes from a font.
 */
package com.ralrirel.jasperberry.elements;

public class JBRectangleElement extends JBReportElement {

    /**
     * Written verbatim as the backcolor attribute.
     */
    private String backColor;
    /**
     * When the element should be printed. It's a valid condition
     * which evaluates to true or false
     */
    private String printWhen = null;

    /**
     * The forecolor handed to the base is white, but getContent never writes a forecolor.
     */
    public JBRectangleElement(int x, int y, int width, int height, String background, String printWhen) {
        super(x, y, width, height, "#FFFFFF");
        this.backColor = background;
        this.printWhen = printWhen;
    }

    /**
     * Height is taken from calculateDefaultElementHeight for the font; the font is used only for
     * that and is not stored.
     */
    public JBRectangleElement(int x, int y, int width, String background, String printWhen, JBFont fontInsideRectangle) {
        setHeight(calculateDefaultElementHeight(fontInsideRectangle));
        setX(x);
        setY(y);
        setWidth(width);
        this.backColor = background;
        this.printWhen = printWhen;
    }

    @Override
    public String getContent() {
        String content = "";
        // A null or empty condition drops the printWhenExpression, so the rectangle prints
        // unconditionally. Otherwise the text goes raw into CDATA and must be a valid boolean
        // expression, for example $V{PAGE_NUMBER} > 1.
        if (getPrintWhen() != null && !getPrintWhen().equals("")) {
            content = "<rectangle><reportElement x=\"" + getX() + "\" y=\""
                    + getY() + "\" width=\""
                    + getWidth() + "\" height=\""
                    + getHeight() + "\" backcolor=\""
                    + backColor + "\">"
                    + "<printWhenExpression><![CDATA[" + printWhen + "]]></printWhenExpression>"
                    + "</reportElement>"
                    + "<graphicElement>"
                    + "<pen lineWidth=\"0.25\"/>"
                    + "</graphicElement>"
                    + "</rectangle>";
        } else {
            content = "<rectangle><reportElement x=\"" + getX() + "\" y=\""
                    + getY() + "\" width=\""
                    + getWidth() + "\" height=\""
                    + getHeight() + "\" backcolor=\""
                    + backColor + "\">"
                    + "</reportElement>"
                    + "<graphicElement>"
                    + "<pen lineWidth=\"0.25\"/>"
                    + "</graphicElement>"
                    + "</rectangle>";

        }
        return content;
    }

    /**
     * @return the backColor
     */
    public String getBackColor() {
        return backColor;
    }

    /**
     * @param backColor the backColor to set
     */
    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    /**
     * @return the printWhen
     */
    public String getPrintWhen() {
        return printWhen;
    }

    /**
     * @param printWhen the printWhen to set
     */
    public void setPrintWhen(String printWhen) {
        this.printWhen = printWhen;
    }
}
