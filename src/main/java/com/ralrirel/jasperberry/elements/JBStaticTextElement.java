/*
 * Renders fixed text as a JRXML staticText. Position, size and foreground come from the base
 * element, and size, bold flag and PDF encoding come from a JBFont read at render time. When a
 * style is attached, its name is added to the reportElement; otherwise the output is identical.
 * The background is always #C0C0C0.
 */
package com.ralrirel.jasperberry.elements;

public class JBStaticTextElement extends JBReportElement {

    /**
     * Must be non-null before getContent runs, since both branches read it.
     */
    private JBFont font;
    private String contentString;

    /**
     * The foreground is copied from the font once, here; later changes to the font's color do not
     * affect the forecolor.
     */
    public JBStaticTextElement(String content, int x, int y, int width, int height, JBFont font) {
        super(x, y, width, height, font.getForegroundColor());
        this.font = font;
        contentString = content;
    }

    /**
     * Relies on the base no-arg constructor, then derives the height from the font through
     * calculateDefaultElementHeight.
     */
    public JBStaticTextElement(String content, int x, int y, int width, JBFont font) {
        setForeColor(font.getForegroundColor());
        setHeight(calculateDefaultElementHeight(font));
        setX(x);
        setY(y);
        setContentString(content);
        setWidth(width);
        this.font = font;
    }

    @Override
    public String getContent() {

        String result = "";
        if (getStyle() != null) {
            result = "<staticText><reportElement style=\"" + getStyle().getName() + "\" x=\"" + getX() + "\" y=\""
                    + getY() + "\" width=\"" + getWidth() + "\" height=\""
                    + getHeight() + "\" forecolor=\"" + getForeColor() + "\" backcolor=\"#C0C0C0\"/>"
                    + "<textElement>"
                    + "<font size=\"" + getFont().getSize() + "\" isBold=\"" + getFont().isBold() + "\" pdfEncoding=\""
                    + getFont().getPdfEncoding() + "\"/>" + "</textElement>"
                    + "<text><![CDATA[" + contentString + "]]></text>"
                    + "</staticText>";
        } else {
            result = "<staticText><reportElement x=\"" + getX() + "\" y=\""
                    + getY() + "\" width=\"" + getWidth() + "\" height=\""
                    + getHeight() + "\" forecolor=\"" + getForeColor() + "\" backcolor=\"#C0C0C0\"/>"
                    + "<textElement>"
                    + "<font size=\"" + getFont().getSize() + "\" isBold=\"" + getFont().isBold() + "\" pdfEncoding=\""
                    + getFont().getPdfEncoding() + "\"/>" + "</textElement>"
                    + "<text><![CDATA[" + contentString + "]]></text>"
                    + "</staticText>";
        }
        return result;
    }

    /**
     * @return the font
     */
    public JBFont getFont() {
        return font;
    }

    /**
     * @param font the font to set
     */
    public void setFont(JBFont font) {
        this.font = font;
    }

    /**
     * @return the contentString
     */
    public String getContentString() {
        return contentString;
    }

    /**
     * @param contentString the contentString to set
     */
    public void setContentString(String contentString) {
        this.contentString = contentString;
    }
}
