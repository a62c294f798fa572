package com.ralrirel.jasperberry.elements;

/**
 * Base of all elements placed into a report band.
 */
public abstract class JBReportElement {

    private int x;
    private int y;
    private int width;
    private int height;
    private String foreColor;
    /**
     * Style the element refers to by its name, or null
     */
    private JBStyle style;

    /**
     * Leaves position and size at 0 and foreColor and style at null, so callers must set them
     * before the element is written.
     */
    public JBReportElement() {
    }

    public JBReportElement(int x, int y, int width, int height, String foreColor) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.foreColor = foreColor;
    }

    /**
     * Height of an element holding one line written with the given font.
     *
     * @param font font of the element's text
     * @return the default height
     */
    public int calculateDefaultElementHeight(JBFont font) {
        // Font size plus 4 points of room, so one line of size 10 text gives a height of 14.
        return font.getSize() + 4;
    }

    /**
     * @return the element's JRXML
     */
    public abstract String getContent();

    /**
     * @return the x
     */
    public int getX() {
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * @return the y
     */
    public int getY() {
        return y;
    }

    /**
     * @param y the y to set
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * @return the foreColor
     */
    public String getForeColor() {
        return foreColor;
    }

    /**
     * @param foreColor the foreColor to set
     */
    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    /**
     * @return the style
     */
    public JBStyle getStyle() {
        return style;
    }

    /**
     * @param style the style to set
     */
    public void setStyle(JBStyle style) {
        // Only the style's name ends up with the element. The same style has to be among the
        // report's styles for that name to resolve when compiled.
        this.style = style;
    }
}
