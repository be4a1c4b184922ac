/*
 * Shows a grid of movie categories for the language id passed in the Intent, then, when one is
 * tapped, swaps the same grid to that category's films and plays a tapped film by handing its URL
 * to a video viewer. Both requests go through a Retrofit client from prepareClient and carry the
 * code read from shared preferences in onCreate. The search box filters whichever adapter is
 * current, preferring the films adapter once it exists. getCategories, getChaines and isSerie are
 * package-private hooks, so a subclass can request other endpoints or pass another flag while
 * keeping the same flow.
 */
package com.prinonix.android.avatar.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.prinonix.android.avatar.Adapter.CategorieVodAdapter;
import com.prinonix.android.avatar.Adapter.VodAdapterDetails;
import com.prinonix.android.avatar.Api.ClientApi;
import com.prinonix.android.avatar.Model.CategorieVOD;
import com.prinonix.android.avatar.Model.ChaineVOD;
import com.prinonix.android.avatar.R;
import com.prinonix.android.avatar.Utils.Constants;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Movie categories of one language, then the films of a category.
 */
public class CategorieVodActivity extends AppCompatActivity {

    /**
     * One grid serves both levels: showChaines replaces its adapter and click listener when a
     * category's films arrive.
     */
    GridView grid;
    EditText search;
    CategorieVodAdapter adapter;
    /**
     * Null until a films list loads; the search watcher treats a non-null value as meaning films
     * are on screen.
     */
    VodAdapterDetails adapterDetails;
    /**
     * Read once in onCreate, before any request, so the category and film calls send the same
     * value.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorie_vod);
        grid = (GridView) findViewById(R.id.gridView);
        search = (EditText) findViewById(R.id.search);
        // If nothing is stored under "code", the literal "code" is sent instead.
        code = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString("code", "code");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Films win once loaded, even though adapter stays set too; before any list
                // arrives both are null and typing is ignored.
                if (adapterDetails != null) {
                    adapterDetails.filter(editable.toString());
                } else if (adapter != null) {
                    adapter.filter(editable.toString());
                }
            }
        });
        // A new client is built for this load, and showChaines builds another for each category
        // tapped.
        ClientApi clientApi = prepareClient().create(ClientApi.class);

        // A missing "id" extra falls back to 0, which is still sent as the language id.
        Call<List<CategorieVOD>> call = getCategories(clientApi, getIntent().getIntExtra("id", 0));
        call.enqueue(new Callback<List<CategorieVOD>>() {
            @Override
            public void onResponse(Call<List<CategorieVOD>> call, Response<List<CategorieVOD>> response) {

                // A 200 with an empty list gets the same toast as a failure and leaves the grid
                // without an adapter.
                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                    adapter = new CategorieVodAdapter(CategorieVodActivity.this, response.body(), isSerie());
                    grid.setAdapter(adapter);
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes the adapter's current items, which may be
                            // filtered by the search text.
                            showChaines(adapter.getItem(position));
                        }
                    });
                } else {
                    Toast.makeText(CategorieVodActivity.this, "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<CategorieVOD>> call, Throwable t) {
                Toast.makeText(CategorieVodActivity.this, "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for kind "catvod" under the given language id.
     */
    Call<List<CategorieVOD>> getCategories(ClientApi clientApi, int id) {
        return clientApi.getAllCategoryLangue("catvod", id, code);
    }

    /**
     * Here id is a category id taken from CategorieVOD, not the language id from the Intent.
     */
    Call<List<ChaineVOD>> getChaines(ClientApi clientApi, int id) {
        return clientApi.getAllCategoryLangueVOD("vod", id, code);
    }

    /**
     * Flag handed to both adapters; this class always passes false.
     */
    boolean isSerie() {
        return false;
    }

    void showChaines(CategorieVOD cat) {
        ClientApi clientApi = prepareClient().create(ClientApi.class);

        Call<List<ChaineVOD>> call = getChaines(clientApi, cat.getIdCategorie());
        call.enqueue(new Callback<List<ChaineVOD>>() {
            @Override
            public void onResponse(Call<List<ChaineVOD>> call, Response<List<ChaineVOD>> response) {

                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                    // Clearing runs the watcher while the old adapter is still current, so the old
                    // list's filter is reset and no category text carries over to the films.
                    search.setText("");
                    adapterDetails = new VodAdapterDetails(CategorieVodActivity.this, response.body(), isSerie());
                    grid.setAdapter(adapterDetails);
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(adapterDetails.getItem(position).getUrlChaine()), "video/*");
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(CategorieVodActivity.this, "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<ChaineVOD>> call, Throwable t) {
                Toast.makeText(CategorieVodActivity.this, "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a fresh Retrofit on each call, with an OkHttp client carrying the logging interceptor
     * and Gson to turn JSON replies into model lists.
     */
    public Retrofit prepareClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request bodies carry the user code, so only the request line is logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        OkHttpClient client = httpClient.build();
        // ClientApi's relative paths resolve against this base, which must end in a slash for
        // Retrofit to accept it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-backend.example/webservice/avatar3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }
}
