/*
 * Holds the appearance section of one character as plain mutable properties with no checks, and
 * each starts null until its setter runs. Height and weight each keep a list of strings instead of
 * a single value. Their getters and setters pass that list reference itself, so a change made
 * through a returned list shows in this object.
 */
package com.developer.angelo.superheroapi.character;

import java.util.ArrayList;

public class Appearance {
    private String gender;
    private String race;
    private ArrayList<String> height;
    private ArrayList<String> weight;
    private String eyeColor;
    private String hairColor;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public ArrayList<String> getHeight() {
        return height;
    }

    public void setHeight(ArrayList<String> height) {
        this.height = height;
    }

    public ArrayList<String> getWeight() {
        return weight;
    }

    public void setWeight(ArrayList<String> weight) {
        this.weight = weight;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public void setEyeColor(String eyeColor) {
        this.eyeColor = eyeColor;
    }

    public String getHairColor() {
        return hairColor;
    }

    public void setHairColor(String hairColor) {
        this.hairColor = hairColor;
    }
}
