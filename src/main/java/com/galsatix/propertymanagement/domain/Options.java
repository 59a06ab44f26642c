package com.galsatix.propertymanagement.domain;

/** A choice of a seat picker: shown label and the value sent. */
public class Options {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
