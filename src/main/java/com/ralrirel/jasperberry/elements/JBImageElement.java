/*
 * Renders an image element at a fixed position and size whose image expression is the stored path.
 */
package com.ralrirel.jasperberry.elements;

public class JBImageElement extends JBReportElement {

    private String imagePath;

    public JBImageElement(String path, int x, int y, int width, int height) {
        super(x, y, width, height, "#000000");
        this.imagePath = path;
    }

    @Override
    public String getContent() {
        // The path sits inside quotes in the CDATA, so the expression is a string literal; for
        // example logo.png becomes "logo.png".
        String content = "<image><reportElement x=\"" + getX() + "\" y=\""
                + getY() + "\" width=\""
                + getWidth() + "\" height=\""
                + getHeight() + "\"/>"
                + "<imageExpression class=\"java.lang.String\"><![CDATA[\"" + imagePath + "\"]]></imageExpression>"
                + "</image>";
        return content;
    }
}
