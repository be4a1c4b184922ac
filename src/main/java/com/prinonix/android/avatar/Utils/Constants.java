package com.prinonix.android.avatar.Utils;

import com.prinonix.android.avatar.Model.Categorie;
import com.prinonix.android.avatar.Model.RealPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide shared values: fixed base URLs and the preferences file name, plus mutable statics any
 * class can overwrite, so their contents depend on what ran earlier.
 */
public class Constants {


    public final static String CATEGORIES_BASE_URL="http://api.example/webservice/avatar3/";

    public static final String PREFS_NAME = "prefrences";


    public static String info = "";
    public static String add = "";
    public static String fin = "";
    public static final String IMAGEBASE="http://images.example/assets/uploads/files/";



    /**
     * Stays null until some code assigns it, so readers must check for null first.
     */
    public static List<Categorie> CONSTCATEGORIES = null;
    public static  ArrayList<RealPosition> listOriginalIndex=new ArrayList<RealPosition>();

}
