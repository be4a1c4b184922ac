/*
 * Live channel record that can travel in Android Parcels. writeToParcel writes id, ref, name, url
 * and image in that order, the Parcel constructor reads them back in the same order, and CREATOR
 * uses that constructor to rebuild instances and arrays.
 */
package com.prinonix.android.avatar.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Chaine implements Parcelable {

    private int idChaine;
    private int refChaine;
    private String nomChaine;
    private String urlChaine;
    private String imgUrl;

    /**
     * The read order must match writeToParcel exactly; any other order would mix up the ints and
     * the strings.
     */
    protected Chaine(Parcel in) {
        idChaine = in.readInt();
        refChaine = in.readInt();
        nomChaine = in.readString();
        urlChaine = in.readString();
        imgUrl = in.readString();
    }

    public static final Creator<Chaine> CREATOR = new Creator<Chaine>() {
        @Override
        public Chaine createFromParcel(Parcel in) {
            return new Chaine(in);
        }

        @Override
        public Chaine[] newArray(int size) {
            return new Chaine[size];
        }
    };

    @Override
    public int describeContents() {
        // No fields hold file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idChaine);
        dest.writeInt(refChaine);
        dest.writeString(nomChaine);
        dest.writeString(urlChaine);
        dest.writeString(imgUrl);
    }

    public int getIdChaine() {
        return idChaine;
    }

    public int getRefChaine() {
        return refChaine;
    }

    public String getNomChaine() {
        return nomChaine;
    }

    /**
     * The name is the only field that can change after construction.
     */
    public void setNomChaine(String nomChaine) {
        this.nomChaine = nomChaine;
    }

    public String getUrlChaine() {
        return urlChaine;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
