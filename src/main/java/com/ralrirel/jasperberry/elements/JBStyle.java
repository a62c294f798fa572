package com.ralrirel.jasperberry.elements;

/**
 * Base of the styles a report defines and its elements refer to by name.
 */
public abstract class JBStyle {

    /**
     * Name that elements use to refer to this style. It has no setter, so it cannot change after
     * construction.
     */
    private String name;

    public JBStyle(String name) {
        this.name = name;
    }

    /**
     * @return the style's JRXML definition
     */
    public abstract String getContent();

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
}
