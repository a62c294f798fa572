/*
 * Mutable font settings that text elements read when they render JRXML: size, bold flag, PDF
 * encoding and foreground color.
 */
package com.ralrirel.jasperberry.elements;

/**
 * font representation.
 */
public class JBFont {

    private int size;
    private boolean bold;
    private String pdfEncoding;
    private String foregroundColor;

    /**
     * Defaults are size 12, not bold, Cp1257 PDF encoding and a black foreground.
     */
    public JBFont() {
        this.size = 12;
        this.bold = false;
        this.pdfEncoding = "Cp1257";
        this.foregroundColor = "#000000";
    }

    /**
     * Values are stored as given, without checks; the foreground uses the same form as the default
     * #000000.
     */
    public JBFont(int size, boolean isBold, String pdfEncoding, String foreground) {
        this.size = size;
        this.bold = isBold;
        this.pdfEncoding = pdfEncoding;
        this.foregroundColor = foreground;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getPdfEncoding() {
        return pdfEncoding;
    }

    public void setPdfEncoding(String pdfEncoding) {
        this.pdfEncoding = pdfEncoding;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }
}
