package com.ralrirel.jasperberry.elements;

/**
 * One column of a report: the field it shows, its header title and width.
 */
public class JBColumnBean {

    //name of the field, read as $F{property}
    private String property;
    private String title;
    /**
     * Width asked for the column. Unlike property and title, it has a setter, so it can be changed
     * after the bean is built.
     */
    private int preferredWidth;

    /**
     * No argument is checked here, so null names or titles and negative widths are kept as given.
     */
    public JBColumnBean(String property, String title, int preferredWidth) {
        this.property = property;
        this.title = title;
        this.preferredWidth = preferredWidth;
    }

    /**
     * @return the property
     */
    public String getProperty() {
        return property;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the preferredWidth
     */
    public int getPreferredWidth() {
        return preferredWidth;
    }

    /**
     * @param preferredWidth the preferredWidth to set
     */
    public void setPreferredWidth(int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }
}
