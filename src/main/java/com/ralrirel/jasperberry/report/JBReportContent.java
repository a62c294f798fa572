package com.ralrirel.jasperberry.report;

import com.ralrirel.jasperberry.elements.JBReportElement;

import java.util.List;

/**
 * One band of a report (title, detail, ...) with its elements.
 */
public class JBReportContent {

    private String bandName;
    private List<JBReportElement> elements;
    private int height;

    /**
     * Band as tall as its lowest element reaches.
     *
     * @param bandName name of the band, e.g. background
     * @param elements elements of the band, may be null
     */
    public JBReportContent(String bandName, List<JBReportElement> elements) {
        this.bandName = bandName;
        this.elements = elements;
        if (elements != null) {
            for (JBReportElement e : elements) {
                // The band reaches the bottom of its lowest element. An element at y 10 with
                // height 20 gives 30. A null or empty list leaves the height at 0.
                height = Math.max(height, e.getY() + e.getHeight());
            }
        }
    }

    /**
     * The given height is used as is and is not checked against the elements.
     */
    public JBReportContent(String bandName, List<JBReportElement> elements, int height) {
        this.bandName = bandName;
        this.elements = elements;
        this.height = height;
    }

    /**
     * @return the band's JRXML
     */
    public String getContent() {
        // bandName becomes the outer tag's name, so it must be a valid JRXML band tag such as
        // title or detail.
        StringBuilder result = new StringBuilder("<" + bandName + "><band height=\"" + height + "\">");
        if (elements != null) {
            for (JBReportElement e : elements) {
                result.append(e.getContent());
            }
        }
        return result.append("</band></" + bandName + ">").toString();
    }
}
