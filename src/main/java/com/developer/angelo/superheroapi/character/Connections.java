/*
 * Holds a character's connections as two mutable strings, each null until set; relatives is one
 * string, not a list.
 */
package com.developer.angelo.superheroapi.character;

public class Connections {
    private String groupAffiliation;
    private String relatives;

    public String getGroupAffiliation() {
        return groupAffiliation;
    }

    public void setGroupAffiliation(String groupAffiliation) {
        this.groupAffiliation = groupAffiliation;
    }

    public String getRelatives() {
        return relatives;
    }

    public void setRelatives(String relatives) {
        this.relatives = relatives;
    }
}
