/*
 * Holds the biography section of one character as mutable properties that start null and take any
 * value, null included, without checks. Only aliases is a list; the other fields are single
 * strings.
 */
package com.developer.angelo.superheroapi.character;

import java.util.ArrayList;

public class Biography {
    private String fullname;
    private String alteregos;
    /**
     * The setter stores the given list itself and the getter returns it, so the caller and this
     * object share one list and an edit through either shows in both.
     */
    private ArrayList<String> aliases;
    private String birthPlace;
    private String firstAppearance;
    private String publisher;
    private String alignment;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getAlteregos() {
        return alteregos;
    }

    public void setAlteregos(String alteregos) {
        this.alteregos = alteregos;
    }

    public ArrayList<String> getAliases() {
        return aliases;
    }

    public void setAliases(ArrayList<String> aliases) {
        this.aliases = aliases;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getFirstAppearance() {
        return firstAppearance;
    }

    public void setFirstAppearance(String firstAppearance) {
        this.firstAppearance = firstAppearance;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }
}
