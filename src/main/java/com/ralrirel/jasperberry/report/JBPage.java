package com.ralrirel.jasperberry.report;

/**
 * Page of a report: its size in points and its margins.
 */
public class JBPage {

    private int width;
    private int height;
    /**
     * Margins are fixed at 20 and have no setters.
     */
    private int marginLeft = 20;
    private int marginRight = 20;
    private int marginTop = 20;
    private int marginBottom = 20;

    public JBPage(JBPageDefinition definition) {
        // Any definition other than the two A4 ones gets A3 sizes.
        boolean a4 = definition == JBPageDefinition.A4_PORTRAIT || definition == JBPageDefinition.A4_LANDSCAPE;
        // Sides in points: A4 is 595 by 842, A3 is 842 by 1190.
        int shortSide = a4 ? 595 : 842;
        int longSide = a4 ? 842 : 1190;
        // Landscape puts the long side across the page.
        boolean landscape = definition == JBPageDefinition.A4_LANDSCAPE || definition == JBPageDefinition.A3_LANDSCAPE;
        this.width = landscape ? longSide : shortSide;
        this.height = landscape ? shortSide : longSide;
    }

    /**
     * @return the width available to the columns
     */
    public int getColumnWidth() {
        // Both side margins come off the width. A4 portrait gives 595 - 20 - 20 = 555; A3
        // landscape gives 1150.
        return width - marginLeft - marginRight;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return the marginLeft
     */
    public int getMarginLeft() {
        return marginLeft;
    }

    /**
     * @return the marginRight
     */
    public int getMarginRight() {
        return marginRight;
    }

    /**
     * @return the marginTop
     */
    public int getMarginTop() {
        return marginTop;
    }

    /**
     * @return the marginBottom
     */
    public int getMarginBottom() {
        return marginBottom;
    }
}
