/*
 * Holds a character's work section as two mutable strings, each null until its setter runs.
 */
package com.developer.angelo.superheroapi.character;

public class Work {
    private String occupation;
    private String base;

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }
}
