/*
 * Lists the movie languages in a grid and opens CategorieVodActivity for the chosen one.
 * onCreateView builds a Retrofit client and posts request "langue_movies" to the category
 * endpoint. On a non-empty 200 reply it fills the grid through LangageAdapter and attaches the
 * click listener, which passes the language id as the 'id' extra. Empty replies and failures show
 * the same long toast, and callbacks that arrive after the fragment has left its activity do
 * nothing.
 */
package com.prinonix.android.avatar.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinonix.android.avatar.Activity.CategorieVodActivity;
import com.prinonix.android.avatar.Adapter.LangageAdapter;
import com.prinonix.android.avatar.Api.ClientApi;
import com.prinonix.android.avatar.Model.Langage;
import com.prinonix.android.avatar.R;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VodFragment extends Fragment {

    @BindView(R.id.gridView)
    GridView grid;

    /**
     * Created only in the success callback. Grid clicks read the chosen language back from it.
     */
    LangageAdapter adapter;

    public static VodFragment newInstance() {

        return new VodFragment();

    }

    /**
     * A new client is built on every call. BODY level logs complete request and response bodies.
     */
    public Retrofit prepareClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        OkHttpClient client = httpClient.build();
        // The trailing '/' in the base URL lets relative paths like req_all.php resolve under it.
        // It uses plain http.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://media-backend.example/webservice/avatar3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_vod, container, false);
        ButterKnife.bind(this, rootView);
        // setFocusableInTouchMode(true) re-enables focusability, so requestFocus can give the grid
        // focus.
        grid.setFocusable(false);
        grid.setFocusableInTouchMode(true);
        grid.requestFocus();
        ClientApi clientApi = prepareClient().create(ClientApi.class);

        // Only the request value differs from the series screen's call. Both use the same endpoint
        // and the same Langage model.
        Call<List<Langage>> call = clientApi.getAllLangages("langue_movies");
        call.enqueue(new Callback<List<Langage>>() {
            @Override
            public void onResponse(Call<List<Langage>> call, Response<List<Langage>> response) {

                // Guards against replies that arrive after detachment, when getActivity() is null.
                if (getActivity() == null)
                    return;
                // An empty or null list counts as failure and shows the toast.
                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                    adapter = new LangageAdapter(getActivity(), response.body());
                    grid.setAdapter(adapter);
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Langage langage = adapter.getItem(position);
                            Intent intent = new Intent(getActivity(), CategorieVodActivity.class);
                            // Only the language id is passed to CategorieVodActivity.
                            intent.putExtra("id", langage.getId());
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "Please Verify your internet connexion", Toast.LENGTH_LONG).show();

                }
            }


            @Override
            public void onFailure(Call<List<Langage>> call, Throwable t) {
                if (getActivity() == null)
                    return;
                Toast.makeText(getActivity(), "Please Verify your internet connexion", Toast.LENGTH_LONG).show();
            }
        });

        return rootView;
    }

}
