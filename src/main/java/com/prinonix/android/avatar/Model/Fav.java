/*
 * Holds a single message string, exposed only through its getter.
 */
package com.prinonix.android.avatar.Model;

public class Fav {

    private String message;

    public String getMessage() {
        return message;
    }
}
