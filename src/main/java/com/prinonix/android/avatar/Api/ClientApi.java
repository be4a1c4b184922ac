/*
 * Declares the Retrofit interface for the app's backend. Each method sends a form-encoded POST to
 * a relative path and returns an unstarted Call, whose JSON body the converter turns into the
 * named model type. The base address comes from whichever Retrofit instance creates the proxy.
 * Several methods share one endpoint and differ only in the value of the 'request' field and in
 * the names of the other form fields.
 */
package com.prinonix.android.avatar.Api;

import com.prinonix.android.avatar.Model.Categorie;
import com.prinonix.android.avatar.Model.CategorieVOD;
import com.prinonix.android.avatar.Model.Chaine;
import com.prinonix.android.avatar.Model.ChaineVOD;
import com.prinonix.android.avatar.Model.Fav;
import com.prinonix.android.avatar.Model.Film;
import com.prinonix.android.avatar.Model.Langage;
import com.prinonix.android.avatar.Model.ServerResponse;
import com.prinonix.android.avatar.Model.ServerUser;
import com.prinonix.android.avatar.Model.VerifServer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClientApi {
    @FormUrlEncoded
    @POST("verif_server.php")
    Call<VerifServer> verif_server(@Field("request") String request);


    /**
     * getDetails, newUser2, newUser and verifyUser all post to req_receiver.php. Apart from
     * 'request', only their extra keys ('id', 'activeCode' or 'code') tell them apart.
     */
    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> getDetails(@Field("request") String request, @Field("macad") String macad);

    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> newUser2(@Field("request") String request, @Field("macad") String macad, @Field("id") String id);

    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> newUser(@Field("request") String request, @Field("macad") String macad, @Field("activeCode") String activeCode);


    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerUser> verifyUser(@Field("request") String request, @Field("macad") String macad, @Field("code") String code);

    /**
     * The int parameter is written as decimal text under the key 'categorie', so an id of 7 is
     * sent as categorie=7. The user code goes under 'user'.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<ArrayList<Chaine>> getAllCategoryChannels(@Field("request") String request, @Field("categorie") int id, @Field("user") String user);

    @FormUrlEncoded
    @POST("vod.php")
    Call<List<Film>> getDetails2(@Field("request") String request, @Field("i") String i);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<Categorie>> getAllCategories(@Field("request") String request);

    /**
     * The Java parameter is called id, but it is sent under 'ref_serie'. The neighbouring methods
     * likewise send their id under 'langue', 'langue_series' or 'categorie'.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<ChaineVOD>> getAllCategoryLangueSerieEpisodes(@Field("request") String request, @Field("ref_serie") int id, @Field("macad") String macad);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<Langage>> getAllLangages(@Field("request") String request);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<CategorieVOD>> getAllCategoryLangue(@Field("request") String request, @Field("langue") int id, @Field("macad") String macad);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<CategorieVOD>> getAllCategoryLangueSerie(@Field("request") String request, @Field("langue_series") int id, @Field("macad") String macad);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<ChaineVOD>> getAllCategoryLangueVOD(@Field("request") String request, @Field("categorie") int id, @Field("macad") String macad);

    /**
     * fav and claim reuse the req_all.php endpoint. The keys actually sent are 'chaine', 'name'
     * and 'user', not the Java parameter names.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<Fav> fav(@Field("request") String request, @Field("chaine") int id, @Field("user") String user);


    @FormUrlEncoded
    @POST("req_all.php")
    Call<String> claim(@Field("request") String request, @Field("name") String name, @Field("user") String user);

}
