/*
 * Language entry with a numeric id, a name and an image string, readable through getters only.
 */
package com.prinonix.android.avatar.Model;

public class Langage {

    private int id;
    private String nom;
    private String image;

    public int getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public String getImage() {
        return image;
    }
}
