/*
 * Shows IPTV categories in a grid and opens the channel player for the one picked. onCreateView
 * reads the stored user code and fetches categories asynchronously. On success it stores them in
 * Constants.CONSTCATEGORIES, fills the grid through CoverAdapter and attaches a click listener. A
 * click fetches that category's channels with the user code and starts ChannelsActivity3 with the
 * first channel's URL and the whole list. Categories named Adult first ask for a numeric password
 * in a dialog. Each callback returns early once the fragment is detached, and failures or empty
 * results show a toast.
 */
package com.prinonix.android.avatar.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinonix.android.avatar.Activity.ChannelsActivity3;
import com.prinonix.android.avatar.Adapter.CoverAdapter;
import com.prinonix.android.avatar.Api.ClientApi;
import com.prinonix.android.avatar.Model.Categorie;
import com.prinonix.android.avatar.Model.Chaine;
import com.prinonix.android.avatar.R;
import com.prinonix.android.avatar.Utils.Constants;
import com.prinonix.android.avatar.Utils.PreferenceManger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IptvFragment extends Fragment {

    @BindView(R.id.gridView1)
    GridView grid;

    /**
     * Created only when the category list arrives, in the same step that attaches the click
     * listener. A click therefore always finds it set.
     */
    CoverAdapter adapter;
    /**
     * User code read once in onCreateView and sent with every channel request. It falls back to
     * the literal "code" when nothing is stored under that key.
     */
    String code;

    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static IptvFragment newInstance() {
        return new IptvFragment();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coverflow_layout, container, false);
        ButterKnife.bind(this, rootView);
        code = getActivity().getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString("code", "code");
        // setFocusableInTouchMode(true) also turns focusable back on. After these two calls the
        // grid can take focus in either mode, and requestFocus gives it focus at once.
        grid.setFocusable(false);
        grid.setFocusableInTouchMode(true);
        grid.requestFocus();
        // Builds a new client for this request. Each later channel fetch builds its own again
        // through prepareClient.
        ClientApi clientApi = prepareClient().create(ClientApi.class);

        // Retrofit on Android delivers these callbacks on the main thread, which is why they touch
        // the grid and start activities directly.
        Call<List<Categorie>> call = clientApi.getAllCategories("catiptv");
        call.enqueue(new Callback<List<Categorie>>() {
            @Override
            public void onResponse(Call<List<Categorie>> call, Response<List<Categorie>> response) {
                // The reply can arrive after the fragment has left its activity. Without this
                // check, getActivity() would be null for the adapter and toast calls below.
                if (getActivity() == null)
                    return;

                // A 200 with a null or empty list is handled like a failure: the grid is not
                // filled and the toast is shown.
                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                    // Kept in a shared static field. The click handler looks up category names
                    // there by grid position, which works because it is the same list the adapter
                    // was given.
                    Constants.CONSTCATEGORIES = response.body();
                    grid.setVisibility(View.VISIBLE);
                    adapter = new CoverAdapter(getActivity(), response.body());
                    grid.setAdapter(adapter);
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                            // cat and position are read later inside the dialog and network
                            // callbacks, which is why both are final.
                            final Categorie cat = adapter.getItem(position);
                            // Adult categories are protected by a password dialog
                            if (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") || Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT") ) {
                                // The name check is exact and case-sensitive. "Adult", "adult" and
                                // "ADULT" take this password path, while "AdUlt" or "Adult TV"
                                // opens directly in the else branch.
                                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                alertDialog.setTitle("PASSWORD");
                                alertDialog.setMessage("Enter Password");
                                final EditText input = new EditText(getActivity());
                                // A number keypad appears for the password. Pressing Done on it
                                // only hides the keyboard, and the entry is submitted through the
                                // YES button.
                                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                                input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                input.setLayoutParams(lp);
                                alertDialog.setView(input);
                                alertDialog.setIcon(R.mipmap.ic_launcher);
                                input.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                        boolean handled = false;
                                        if (actionId == EditorInfo.IME_ACTION_DONE) {

                                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                            // Returning true marks Done as consumed so the editor
                                            // skips its default action. Other actions return false
                                            // and are left to the system.
                                            handled = true;
                                        }
                                        return handled;
                                    }

                                });

                                alertDialog.setPositiveButton("YES",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // The entered text is compared to a fixed value. Any
                                                // other text, including an empty field, shows the
                                                // wrong-password toast and makes no request.
                                                String password = input.getText().toString();
                                                if ("1212".equals(password)) {
                                                    // The same channel request as the unprotected
                                                    // branch, sent only once the password matches.
                                                    ClientApi clientApi = prepareClient().create(ClientApi.class);
                                                    Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", cat.getIdCategorie(), code);
                                                    call.enqueue(new Callback<ArrayList<Chaine>>() {
                                                        @Override
                                                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                                            if (getActivity() == null)
                                                                return;

                                                            // Needs at least one channel, because get(0)
                                                            // supplies the starting URL.
                                                            if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                                                Bundle bundle = new Bundle();
                                                                Intent intent;
                                                                if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("1")) {
                                                                    intent = new Intent(getActivity(), ChannelsActivity3.class);

                                                                } else if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("2")) {
                                                                    intent = new Intent(getActivity(), ChannelsActivity3.class);

                                                                } else if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("3")) {
                                                                    intent = new Intent(getActivity(), ChannelsActivity3.class);
                                                                } else {
                                                                    intent = new Intent(getActivity(), ChannelsActivity3.class);
                                                                }
                                                                // The player gets the first channel's URL to start
                                                                // with, the clicked category's grid position as
                                                                // 'position', and the full channel list as
                                                                // parcelables under 'allChaines'.
                                                                intent.putExtra("url", response.body().get(0).getUrlChaine());
                                                                intent.putExtra("position", position);
                                                                bundle.putParcelableArrayList("allChaines", response.body());
                                                                intent.putExtras(bundle);
                                                                startActivity(intent);
                                                            } else {
                                                                Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();

                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                                            // The detach guard is repeated here because the
                                                            // failure callback can also run after the fragment
                                                            // has left.
                                                            if (getActivity() == null)
                                                                return;
                                                            Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();

                                                        }
                                                    });

                                                } else {
                                                    Toast.makeText(getActivity(), "Wrong Password!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                alertDialog.setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Closes the dialog without any request.
                                                dialog.cancel();
                                            }
                                        });

                                // show() returns at once. The password check runs later, when YES
                                // is pressed.
                                alertDialog.show();

                            } else {
                                // Other categories fetch their channels at once with the stored
                                // user code. On success they build the same extras as the password
                                // branch.
                                ClientApi clientApi = prepareClient().create(ClientApi.class);
                                Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", cat.getIdCategorie(), code);
                                call.enqueue(new Callback<ArrayList<Chaine>>() {
                                    @Override
                                    public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                        if (getActivity() == null)
                                            return;
                                        // Again, an empty list counts as failure, since get(0)
                                        // below would otherwise have no element.
                                        if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                                            Bundle bundle = new Bundle();
                                            Intent intent;
                                            if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("1")) {
                                                intent = new Intent(getActivity(), ChannelsActivity3.class);

                                            } else if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("2")) {
                                                intent = new Intent(getActivity(), ChannelsActivity3.class);

                                            } else if (PreferenceManger.getInstance(getActivity()).getStringPreference("reader").equals("3")) {
                                                intent = new Intent(getActivity(), ChannelsActivity3.class);

                                            } else {
                                                intent = new Intent(getActivity(), ChannelsActivity3.class);
                                            }
                                            intent.putExtra("url", response.body().get(0).getUrlChaine());
                                            intent.putExtra("position", position);
                                            bundle.putParcelableArrayList("allChaines", response.body());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();

                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                        if (getActivity() == null)
                                            return;
                                        Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();

                                    }
                                });
                            }
                        }

                    });
                } else {
                    Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<List<Categorie>> call, Throwable t) {
                if (getActivity() == null)
                    return;
                Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
            }
        });

        return rootView;

    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, with nothing cached. The
     * Gson converter turns JSON replies into the model lists declared in ClientApi.
     */
    public Retrofit prepareClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request bodies carry the user code, so only the request line is logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        OkHttpClient client = httpClient.build();
        // Retrofit requires the base URL to end in '/'. Relative paths such as req_all.php are
        // resolved under its last segment.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-backend.example/webservice/avatar3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }

}
