/*
 * Name, stream url and image of one movie or episode item, the type the episode requests return;
 * getters only.
 */
package com.prinonix.android.avatar.Model;

public class ChaineVOD {

    private String nomChaine;
    private String urlChaine;
    private String imgUrl;

    public String getNomChaine() {
        return nomChaine;
    }

    public String getUrlChaine() {
        return urlChaine;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
