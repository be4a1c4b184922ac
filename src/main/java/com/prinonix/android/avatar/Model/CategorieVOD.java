/*
 * One category entry with id, name and image, the element type of the category lists requested by
 * the activities, readable through getters only.
 */
package com.prinonix.android.avatar.Model;

public class CategorieVOD {

    private int idCategorie;
    private String nomCategorie;
    private String img;

    public int getIdCategorie() {
        return idCategorie;
    }

    public String getNomCategorie() {
        return nomCategorie;
    }

    public String getImg() {
        return img;
    }
}
