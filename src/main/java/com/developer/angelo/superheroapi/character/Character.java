/*
 * Gathers a character's list data and five detail sections into one mutable object; only id and
 * name come from the constructor.
 */
package com.developer.angelo.superheroapi.character;

/**
 * One character of the database: id, name and favorite flag for the list, the image path, and the
 * detail sections that DBManager fills.
 */
public class Character {
    /**
     * id and name have no setters, so they stay as the constructor set them for the object's whole
     * life.
     */
    private int id;
    private String name;
    private String image;
    /**
     * false until setFavorite runs, because the constructor does not set it.
     */
    private boolean favorite;
    /**
     * Each section is null until its setter runs, so code that reads one must cope with null for a
     * character whose details were not filled yet.
     */
    private Biography biography;
    private Powerstats powerstats;
    private Appearance appearance;
    private Work work;
    private Connections connections;

    public Character(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Biography getBiography() {
        return biography;
    }

    public void setBiography(Biography biography) {
        this.biography = biography;
    }

    public Powerstats getPowerstats() {
        return powerstats;
    }

    public void setPowerstats(Powerstats powerstats) {
        this.powerstats = powerstats;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public void setAppearance(Appearance appearance) {
        this.appearance = appearance;
    }

    public Work getWork() {
        return work;
    }

    public void setWork(Work work) {
        this.work = work;
    }

    public Connections getConnections() {
        return connections;
    }

    public void setConnections(Connections connections) {
        this.connections = connections;
    }
}
