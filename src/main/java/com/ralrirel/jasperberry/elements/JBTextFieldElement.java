/*
 * Renders a JRXML textField that prints the value of a data source field named by propertyName;
 * for example name becomes $F{name}. A null value prints blank because isBlankWhenNull is true.
 */
package com.ralrirel.jasperberry.elements;

/**
 * Represents textfield element from a JasperReport.
 */
public class JBTextFieldElement extends JBReportElement {

    //for example myarray.myID if this is a javabean
    private String propertyName;
    /**
     * Read on every render for forecolor, size and PDF encoding; its bold flag is not written.
     */
    private JBFont font;

    public JBTextFieldElement(String property, int x, int y, int width, int height, JBFont font) {
        super(x, y, width, height, font.getForegroundColor());
        this.propertyName = property;
        this.font = font;
    }

    /**
     * Height comes from calculateDefaultElementHeight for the font. The base foreColor is set too,
     * though getContent reads the color from the font instead.
     */
    public JBTextFieldElement(String property, int x, int y, int width, JBFont font) {
        setForeColor(font.getForegroundColor());
        setHeight(calculateDefaultElementHeight(font));
        setX(x);
        setY(y);
        setWidth(width);
        setPropertyName(property);
        this.font = font;
    }

    @Override
    public String getContent() {
        // The expression class is java.lang.String, so the field is declared as holding text.
        String result = "<textField isBlankWhenNull=\"true\">"
                + "<reportElement x=\"" + getX() + "\" y=\""
                + getY() + "\" width=\""
                + getWidth() + "\" height=\""
                + getHeight() + "\" forecolor=\"" + font.getForegroundColor() + "\"/>"
                + "<textElement>"
                + "<font size=\"" + font.getSize() + "\" pdfEncoding=\""
                + font.getPdfEncoding() + "\"/>"
                + "</textElement>"
                + "<textFieldExpression class=\"java.lang.String\"><![CDATA[$F{" + getPropertyName() + "}]]></textFieldExpression>"
                + "</textField>";
        return result;
    }

    /**
     * @return the propertyName
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * @param propertyName the propertyName to set
     */
    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
