/*
 * Produces a named, non-default JRXML style whose box draws all four edges with 0.25-wide black
 * pens.
 */
package com.ralrirel.jasperberry.elements;

public class JBBorderStyle extends JBStyle {

    public JBBorderStyle(String name) {
        super(name);
    }

    @Override
    public String getContent() {
        // The name is inserted as given, so it must be usable inside an XML attribute.
        String result = "<style name=\"" + getName() + "\" isDefault=\"false\">"
                + "<box>"
                + "<pen lineWidth=\"0.25\" lineColor=\"#000000\"/>"
                + "<topPen lineWidth=\"0.25\" lineColor=\"#000000\"/>"
                + "<leftPen lineWidth=\"0.25\" lineColor=\"#000000\"/>"
                + "<bottomPen lineWidth=\"0.25\" lineColor=\"#000000\"/>"
                + "<rightPen lineWidth=\"0.25\" lineColor=\"#000000\"/>"
                + "</box>"
                + "</style>";
        return result;
    }
}
