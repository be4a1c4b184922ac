package com.prinonix.android.avatar.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the JSON key "client" into its one field, messsage; the accessors and toString expose
 * that value unchanged.
 */
public class VerifServer {


    @SerializedName("client")
    String messsage;

    @Override
    public String toString() {
        return "ServerUser{" +
                " messsage='" + messsage + '}';
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }
}
