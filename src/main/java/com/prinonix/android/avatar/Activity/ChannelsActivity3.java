/*
 * Runs a full-screen, landscape live-TV player in which LibVLC plays a stream URL on a
 * SurfaceView. A left navigation drawer lists the channels of one category, and a banner shows the
 * current channel's number, name, logo and the time. Channel lists come from an HTTP API through
 * Retrofit, keyed by category id and the stored client code. Each reload replaces AllChaines,
 * prefixes every name with its 1-based number and rebuilds the drawer adapter. Touch,
 * remote-control keys and the drawer header share fields: position and posCat pick the category,
 * posCh picks the channel, and initializePlayer swaps the stream. Pause stops playback, resume
 * plays it again, and destroy detaches the video views and releases LibVLC.
 */
package com.prinonix.android.avatar.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prinonix.android.avatar.Adapter.NavDrawerListAdapter;
import com.prinonix.android.avatar.Api.ClientApi;
import com.prinonix.android.avatar.Model.Chaine;
import com.prinonix.android.avatar.Model.Fav;
import com.prinonix.android.avatar.R;
import com.prinonix.android.avatar.Utils.Constants;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.prinonix.android.avatar.Utils.Constants.CONSTCATEGORIES;

/**
 * Implements the LibVLC video-output callback so the surface can be resized from onNewLayout, and
 * the hardware-acceleration error callback so playback stops on a decoder error. Retrofit on
 * Android delivers its callbacks on the main thread, so every handler in this class reads and
 * replaces AllChaines and the adapter from that single thread.
 */
public class ChannelsActivity3 extends AppCompatActivity implements IVLCVout.Callback, LibVLC.HardwareAccelerationError {

    public static final String LOCATION = "com.compdigitec.libvlcandroidsample.VideoActivity.location";
    /**
     * Log tag used both here and by the static MyPlayerListener below.
     */
    public static final String TAG = "LibVLCAndroidSample/VideoActivity";
    private static final int VideoSizeChanged = -1;
    private ImageView imagechannel;
    private TextView textchannelname;
    private TextView textchannelnumber;
    private TextView textclocktime;
    private Uri loadedAdTagUri = null;
    private ImageButton Next_Categorie, previous_Categorie, bbfilter, bbfav, bbclaim;
    private TextView NameCatgorie;
    private LibVLC libvlc;
    private IVLCVout vout;
    private MediaPlayer mMediaPlayer = null;
    private SurfaceHolder holder;
    private SurfaceView mSurface;
    private String mMediaUrl;
    private String mFilePath;
    private DrawerLayout mDrawerLayout;
    private EditText search;
    ListView listNavDrawer;
    ArrayList<Chaine> AllChaines;
    /**
     * Id last sent to the favourite toggle; for category id 23 it holds the channel's ref value,
     * otherwise its own id.
     */
    int idChaineFav = 0;
    boolean isFiltred = false;
    /**
     * Set to "plus" when the search text grew and "moins" when it shrank, so the text watcher
     * knows which way to map posCh between full-list and filtered positions.
     */
    String direction = "plus";
    /**
     * Length of the search text at the previous change; comparing it with the new length is what
     * sets direction.
     */
    private int langeurTextRecherche = 0;
    private FrameLayout mSurfaceFrame;
    NavDrawerListAdapter NavAdapter;
    /**
     * position and posCat both hold the category index into CONSTCATEGORIES and are moved together
     * by every category switcher; posCh is the index of the current channel in AllChaines, or in
     * the filtered list after a search; anPosCh and anPosCat keep the values from the last channel
     * switch; mVideoWidth and mVideoHeight keep the last size passed to setSize.
     */
    private int mVideoWidth, mVideoHeight, position, posCh, posCat, anPosCat, anPosCh, BackupFilterPosition;
    /**
     * Numbered name of the channel last started from the drawer; the item click compares against
     * it so that tapping the playing channel only closes the drawer.
     */
    private String backupChaine;
    private View mContentView;
    /**
     * Puts the window into sticky immersive mode, hiding the status and navigation bars while
     * laying the content out as if they were absent; it acts on mContentView, so that view must be
     * set before the runnable runs.
     */
    private final Runnable mHidePart2Runnable = new Runnable() {
        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    };
    private Object imaAdsLoader;
    private ViewGroup adOverlayViewGroup;
    private RelativeLayout epg;

    /**
     * Client code read from shared preferences in onCreate and sent with every channel, favourite
     * and claim request.
     */
    String code;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels3);
        ButterKnife.bind(this);
        // Falls back to the literal "code" when nothing is stored under that key.
        code = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getString("code", "code");
        enterFullScreen();
        // Requires the launching intent to carry extras with a "url" string; that stream is what
        // createPlayer plays at the end of onCreate.
        mMediaUrl = getIntent().getExtras().getString("url");
        Toast.makeText(this, "Player 2", Toast.LENGTH_SHORT).show();
        mSurface = (SurfaceView) findViewById(R.id.surface);
        holder = mSurface.getHolder();
        holder.setKeepScreenOn(true);
        // LibVLC options: OpenSL ES audio output, audio time stretching, verbose logging,
        // reconnection of dropped HTTP streams and a 2000 ms network buffer.
        final ArrayList<String> args = new ArrayList<>();
        args.add("--aout=opensles");
        args.add("--audio-time-stretch"); // time stretching
        args.add("-vvv"); // verbosity
        args.add("--http-reconnect");
        args.add("--network-caching=" + (2000));
        libvlc = new LibVLC(args);
        // The error listener, the event listener, the video view and the layout callback are all
        // wired before attachViews, so the surface is bound before any media is set.
        libvlc.setOnHardwareAccelerationError(this);
        mMediaPlayer = new MediaPlayer(libvlc);
        mMediaPlayer.setEventListener(mPlayerListener);
        vout = mMediaPlayer.getVLCVout();
        vout.setVideoView(mSurface);
        vout.addCallback(this);
        vout.attachViews();
        textchannelname = (TextView) findViewById(R.id.textchannelname);
        textchannelnumber = (TextView) findViewById(R.id.textchannelnumber);
        textclocktime = (TextView) findViewById(R.id.textClock);
        imagechannel = (ImageView) findViewById(R.id.imagech);
        epg = (RelativeLayout) findViewById(R.id.epg);
        bbclaim = (ImageButton) findViewById(R.id.bbclaim);
        bbfav = (ImageButton) findViewById(R.id.bbfav);
        bbfilter = (ImageButton) findViewById(R.id.bbfilter);
        // Same action as the red remote key: focuses the search box and shows the keyboard, but
        // only while the drawer is open.
        bbfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            filter();
            }
        });

        bbfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling a favourite by touch only works with the drawer open; it uses posCh,
                // while the green-key path in fav() uses the list's selected row.
                boolean mDrawerOpen = mDrawerLayout.isDrawerOpen(GravityCompat.START);
                try {
                    if (mDrawerOpen) {


                        // In the category whose id is 23 the entries carry a reference to another
                        // channel, so the ref value is sent instead of the entry's own id.
                        if (CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                            idChaineFav = AllChaines.get(posCh).getRefChaine();
                        } else {
                            idChaineFav = AllChaines.get(posCh).getIdChaine();
                        }
                        fav(idChaineFav).enqueue(new retrofit2.Callback<Fav>() {
                            @Override
                            public void onResponse(Call<Fav> call, Response<Fav> response) {
                                try {
                                    // A reply message of "insert" means the channel was added; any
                                    // other message is reported as a removal together with a
                                    // prompt to refresh. A null body throws here, and the catch
                                    // turns it into an error toast.
                                    if (response.body().getMessage().equals("insert")) {
                                        Toast.makeText(ChannelsActivity3.this, AllChaines.get(posCh).getNomChaine() + " Added to Favorite ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ChannelsActivity3.this, AllChaines.get(posCh).getNomChaine() + " Deleted to Favorite ", Toast.LENGTH_SHORT).show();
                                        Toast.makeText(ChannelsActivity3.this, " PLZ refresh this liste", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    Toast.makeText(ChannelsActivity3.this, "error" + e.getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onFailure(Call<Fav> call, Throwable t) {
                                Toast.makeText(ChannelsActivity3.this, "error" + t.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        });


                        // When the current category is the one with id 23, its channel list is
                        // requested again so the drawer shows the entries after the toggle.
                        if (CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {

                            Retrofit retrofit = prepareClient();
                            ClientApi clientApi = retrofit.create(ClientApi.class);
                            Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", CONSTCATEGORIES.get(posCat).getIdCategorie(), code);
                            call.enqueue(new retrofit2.Callback<ArrayList<Chaine>>() {

                                @Override
                                public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                    // Only a 200 reply with a non-empty body replaces the list.
                                    // The old list is cleared, the reply becomes AllChaines and
                                    // each name gets its position, so a body of News, Sport
                                    // becomes "1. News", "2. Sport"; a new adapter is then
                                    // installed on the drawer list.
                                    if (response.code() == 200 && null != response.body() && !response.body().isEmpty()) {
                                        AllChaines.clear();
                                        AllChaines = response.body();
                                        for (int k = 0; k < AllChaines.size(); k++) {
                                            AllChaines.get(k).setNomChaine((k + 1) + ". " + AllChaines.get(k).getNomChaine());
                                        }
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();


                                        // Opening a drawer that is already open keeps it open; a
                                        // closed drawer is left closed, so a reload never pops the
                                        // drawer up.
                                        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                            mDrawerLayout.openDrawer(GravityCompat.START);
                                        }
                                    } else {
                                        AllChaines.clear();
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();

                                        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                            mDrawerLayout.openDrawer(GravityCompat.START);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                    // A network or parsing failure empties the list the same way
                                    // as a bad reply.
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                        mDrawerLayout.openDrawer(GravityCompat.START);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        // The "claim successfully" toast appears before the request is sent, and both callbacks
        // ignore the outcome. An out-of-range posCh, for example after an empty reload, throws
        // inside the try and is dropped silently.
        bbclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Toast.makeText(ChannelsActivity3.this, "claim successfully " + AllChaines.get(posCh).getNomChaine(), Toast.LENGTH_SHORT).show();

                    setclaim(AllChaines.get(posCh).getNomChaine()).enqueue(new retrofit2.Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }
                    });
                } catch (Exception e) {

                }
            }
        });

        mSurfaceFrame = (FrameLayout) findViewById(R.id.relativeLayoutLiveVideo123);
        // Both position and posCat start at the "position" extra, the index of the launching
        // category in CONSTCATEGORIES.
        position = getIntent().getExtras().getInt("position");
        posCat = getIntent().getExtras().getInt("position");
        posCh = 0;

        // Until the first channel switch, the previous channel and category equal the current
        // ones, which the item-click check relies on.
        anPosCh = posCh;
        anPosCat = posCat;
        // The launching intent must supply a non-empty "allChaines" list, since the banner below
        // reads entry 0 unguarded.
        AllChaines = getIntent().getParcelableArrayListExtra("allChaines");
        // Prefixes each name with its 1-based number, so "News" at index 0 becomes "1. News"; the
        // banner later splits on ". " to show the number and the name separately.
        for (int k = 0; k < AllChaines.size(); k++) {
            AllChaines.get(k).setNomChaine((k + 1) + ". " + AllChaines.get(k).getNomChaine());

        }
        // Splits on every ". ": "3. News. HD" gives 3, News, HD, so the banner shows 3 and News.
        // The banner shows entry 0 while the stream actually played is the "url" extra.
        String[] separated = AllChaines.get(0).getNomChaine().split("\\. ");
        textchannelnumber.setText(separated[0].replace(". ", ""));
        textchannelname.setText(separated[1].replace(". ", ""));
        // The clock text is set once per banner refresh and does not tick on its own.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");

        String datetime = dateformat.format(c.getTime());
        textclocktime.setText(datetime);
        // The logo URL is the fixed upload folder plus the channel's image name; the launcher icon
        // shows until Picasso finishes loading.
        Picasso.with(getApplication()).load("http://media.example/assets/uploads/files/" + AllChaines.get(0).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
        // The banner starts visible and is hidden 4000 ms later on the main thread; each banner
        // refresh below posts its own hide in the same way.
        Handler handler = new Handler();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                epg.setVisibility(View.INVISIBLE);
            }
        };
        handler.postDelayed(run, 4000);
        // posCh is 0 here, so the first channel counts as the one already playing.
        backupChaine = AllChaines.get(posCh).getNomChaine();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        listNavDrawer = (ListView) findViewById(R.id.list_slidermenu);

        // setting the nav drawer list adapter
        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
        // With ALWAYS_SCROLL the list scrolls to its bottom whenever its data changes.
        listNavDrawer.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listNavDrawer.setAdapter(NavAdapter);

        // Binds the drawer header and sets its listeners; it needs NavAdapter and posCat set
        // first, and it must run before the surface click and key handlers, which dereference the
        // header views it assigns.
        AddHeaderFooterToDrawer();

        // On every slide step the drawer is moved to the end of the child order, so it draws above
        // its siblings, and a new layout pass is requested.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name) {
            public void onDrawerSlide(View drawerView, float slideOffset) {
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }
        };


        // A tap on the video toggles the drawer. Before opening it, the header controls and the
        // search box lose focusability, and requestFocus on a view that cannot take focus does
        // nothing, so remote-key focus is left for the channel list.
        mSurfaceFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    NameCatgorie.setFocusable(false);
                    NameCatgorie.setFocusableInTouchMode(false);
                    NameCatgorie.requestFocus();

                    Next_Categorie.setFocusable(false);
                    Next_Categorie.setFocusableInTouchMode(false);
                    Next_Categorie.requestFocus();
                    previous_Categorie.setFocusable(false);
                    previous_Categorie.setFocusableInTouchMode(false);
                    previous_Categorie.requestFocus();

                    search.setFocusable(false);
                    search.setFocusableInTouchMode(false);
                    search.requestFocus();
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        // setDrawerListener installs the toggle and addDrawerListener adds a second listener, so
        // both receive every drawer event.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Slide events arrive many times while the drawer moves, and each one that finds
                // it open refreshes the banner for posCh and posts another 4000 ms hide. The range
                // check keeps a shrunken list from being read past its end.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START) && posCh < AllChaines.size()) {
                    try {
                        String[] separated = AllChaines.get(posCh).getNomChaine().split("\\. ");
                        textchannelnumber.setText(separated[0].replace(". ", ""));
                        textchannelname.setText(separated[1].replace(". ", ""));
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");

                        String datetime = dateformat.format(c.getTime());
                        textclocktime.setText(datetime);
                    } catch (Exception e) {
                        // Any failure while building the banner, such as a name with no ". " left
                        // after the number, leaves the clock at 00:00 and still loads the logo.
                        textclocktime.setText("00:00");
                    }
                    Picasso.with(getApplication()).load("http://media.example/assets/uploads/files/" + AllChaines.get(posCh).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
                    epg.setVisibility(View.VISIBLE);
                    final Handler handler = new Handler();
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            epg.setVisibility(View.INVISIBLE);
                        }
                    };
                    handler.postDelayed(run, 4000);

                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The banner is hidden as soon as the drawer is fully open, so it does not show
                // under the list.
                epg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // After a reload to a shorter or empty list, posCh can point past the end; closing
                // then skips the banner.
                if (posCh >= AllChaines.size())
                    return;
                String[] separated = AllChaines.get(posCh).getNomChaine().split("\\. ");

                textchannelnumber.setText(separated[0].replace(". ", ""));
                textchannelname.setText(separated[1].replace(". ", ""));
                Calendar c = Calendar.getInstance();
                SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");

                String datetime = dateformat.format(c.getTime());
                textclocktime.setText(datetime);
                Picasso.with(getApplication()).load("http://media.example/assets/uploads/files/" + AllChaines.get(posCh).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
                epg.setVisibility(View.VISIBLE);
                final Handler handler = new Handler();
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        epg.setVisibility(View.INVISIBLE);
                    }
                };
                handler.postDelayed(run, 4000);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // The position parameter shadows the category field of the same name, so a click never
        // changes the category index.
        listNavDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                anPosCh = posCh;
                // A click on the playing row in the same category with the same name only closes
                // the drawer. Comparing the name as well catches the case where a reload has put a
                // different channel at the same index.
                if (position == posCh && anPosCat == posCat && backupChaine.equals(AllChaines.get(position).getNomChaine())) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    backupChaine = AllChaines.get(position).getNomChaine();
                    mMediaUrl = AllChaines.get(position).getUrlChaine();
                    // Restarts the player with the clicked channel's URL; posCh and anPosCat are
                    // updated after the switch, and the drawer stays open.
                    initializePlayer();

                    posCh = position;
                    anPosCat = posCat;
                }
            }
        });


        // Marks the first row as checked and selected, which matches posCh of 0.
        listNavDrawer.setItemChecked(0, true);
        listNavDrawer.setSelection(0);
        // Plays the "url" extra through the player and surface set up above.
        createPlayer();
    }


    /**
     * Builds a Retrofit client whose OkHttp client logs full request and response bodies and whose
     * Gson converter parses the replies. A new client is built for every request that calls it.
     */
    public Retrofit prepareClient() {


        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(logging);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/webservice/avatar3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();


        return retrofit;
    }

    /**
     * Binds the drawer header (category name, previous and next arrows, search box) and wires the
     * search filtering and the category switchers; every switcher resets the search, moves
     * position and posCat together, and then reloads AllChaines or asks for the adult PIN.
     */
    private void AddHeaderFooterToDrawer() {

        NameCatgorie = (TextView) findViewById(R.id.Name_Categorie);
        previous_Categorie = (ImageButton) findViewById(R.id.previous_Categorie);
        Next_Categorie = (ImageButton) findViewById(R.id.Next_Categorie);
        search = (EditText) findViewById(R.id.search);
        // The keyboard's search action only hides the keyboard; filtering is done as the text
        // changes, in the watcher below.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = search.getText().toString();
                // Growth sets "plus" and shrinkage sets "moins"; a replacement of the same length
                // keeps the previous direction.
                if (langeurTextRecherche < text.length()) {
                    direction = "plus";
                    langeurTextRecherche = text.length();
                }

                if (langeurTextRecherche > text.length()) {
                    direction = "moins";

                    langeurTextRecherche = text.length();
                }
                // Hands the full text to the adapter's filter, then moves the selection so the
                // same channel stays highlighted in the new list.
                NavAdapter.filter(text);


                // Each entry in the shared index list pairs a channel's position in the full list
                // with its position in the filtered list, and the loop stops at the first match.
                if (!Constants.listOriginalIndex.isEmpty() && Constants.listOriginalIndex != null) {
                    for (int k = 0; k < Constants.listOriginalIndex.size(); k++) {

                        //On recherche la noveau Position de la chaine qui a ete deja selectionne
                        //       Cad que on recherche sur quel position elle affiche  dans la nouveau liste apres le filtre
                        try {
                            // While typing, posCh is a full-list index and is mapped to its
                            // filtered row: with an entry of 7 in the full list and 2 in the
                            // filter, posCh 7 becomes 2 and row 2 is selected and checked.
                            if (Constants.listOriginalIndex.get(k).getPositionInAllList() == posCh && direction.equals("plus")) {
                                Log.d("ssssssssss", String.valueOf(posCh));
                                Log.d("ssssssssssb", String.valueOf(Constants.listOriginalIndex.get(k).getPositionInFilter()));

                                listNavDrawer.setSelection(Constants.listOriginalIndex.get(k).getPositionInFilter());
                                posCh = Constants.listOriginalIndex.get(k).getPositionInFilter();
                                listNavDrawer.setItemChecked(Constants.listOriginalIndex.get(k).getPositionInFilter(), true);
                                listNavDrawer.setItemsCanFocus(true);

                                break;
                            }
                        } catch (Exception e) {

                        }
                        try {
                            // While deleting, posCh is a filtered index and is mapped back: with
                            // the same entry, posCh 2 returns to 7.
                            if (Constants.listOriginalIndex.get(k).getPositionInFilter() == posCh && direction.equals("moins")) {
                                Log.d("ssssssssss", String.valueOf(posCh));
                                Log.d("ssssssssssb", String.valueOf(Constants.listOriginalIndex.get(k).getPositionInAllList()));

                                listNavDrawer.setSelection(Constants.listOriginalIndex.get(k).getPositionInAllList());
                                posCh = Constants.listOriginalIndex.get(k).getPositionInAllList();
                                listNavDrawer.setItemChecked(Constants.listOriginalIndex.get(k).getPositionInAllList(), true);
                                listNavDrawer.setItemsCanFocus(true);
                                break;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });

        // Shows the launching category's name.
        NameCatgorie.setText(CONSTCATEGORIES.get(posCat).getNomCategorie());
        // The category name turns blue when it or either arrow gains focus and white when it loses
        // focus, so remote users see that the header is active.
        NameCatgorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));
                } else {
                    NameCatgorie.setTextColor(Color.rgb(255, 255, 255));
                }
            }
        });
        previous_Categorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));

                } else {
                    NameCatgorie.setTextColor(Color.rgb(255, 255, 255));
                }
            }
        });
        Next_Categorie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    NameCatgorie.setTextColor(Color.rgb(9, 129, 189));
                } else {
                    NameCatgorie.setTextColor(Color.rgb(255, 255, 255));
                }
            }
        });

        /**
         *
         * below codes used to select the previous category
         * depends on current position of selected category
         */
        previous_Categorie.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Clearing the search runs the text watcher once with empty text before the new
                // category loads.
                search.setText("");

                // Moves back one category and wraps from 0 to size minus 2, so the last entry of
                // CONSTCATEGORIES is never chosen here: with 5 categories the arrows cycle over
                // indices 0 to 3.
                if (position > 0) {
                    position--;
                    posCat = position;
                } else {
                    if (position == 0) {
                        position = CONSTCATEGORIES.size() - 2;
                        posCat = CONSTCATEGORIES.size() - 2;
                    }

                }


                NameCatgorie.setText(CONSTCATEGORIES.get(position).getNomCategorie());


                // The adult check matches only these three exact spellings. For that category the
                // list is cleared and the PIN dialog is shown; the channels are fetched only after
                // the correct PIN.
                if (CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") ||
                        CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") ||
                        CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                    /**
                     *
                     * below codes generate a custom alert to ask for password

                     */
                    AllChaines.clear();
                    chargeAdulte();
                } else {

                    // posCat equals position at this point, so the request is for the category now
                    // shown in the header.
                    Retrofit retrofit = prepareClient();
                    ClientApi clientApi = retrofit.create(ClientApi.class);
                    Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", CONSTCATEGORIES.get(posCat).getIdCategorie(), code);
                    call.enqueue(new retrofit2.Callback<ArrayList<Chaine>>() {

                        @Override
                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                            if (response.code() == 200 && null != response.body() && !response.body().isEmpty()) {
                                AllChaines.clear();
                                AllChaines = response.body();
                                for (int k = 0; k < AllChaines.size(); k++) {
                                    AllChaines.get(k).setNomChaine((k + 1) + ". " + AllChaines.get(k).getNomChaine());
                                }
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    mDrawerLayout.openDrawer(GravityCompat.START);
                                }
                            } else {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    mDrawerLayout.openDrawer(GravityCompat.START);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                            AllChaines.clear();
                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                            listNavDrawer.setAdapter(NavAdapter);
                            NavAdapter.notifyDataSetChanged();

                            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                mDrawerLayout.openDrawer(GravityCompat.START);
                            }
                        }
                    });
                }


            }
        });


        /**
         *
         * below codes used to select the next category
         * depends on current position of selected category
         */
        Next_Categorie.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                search.setText("");


                // Moves forward one category and wraps from size minus 2 to 0. If position is
                // above size minus 2, for example the last index taken from the intent, neither
                // branch matches and the category stays the same.
                if (position < CONSTCATEGORIES.size() - 2) {
                    position++;
                    posCat = position;
                } else {
                    if (position == CONSTCATEGORIES.size() - 2) {
                        position = 0;
                        posCat = 0;
                    }
                }


                NameCatgorie.setText(CONSTCATEGORIES.get(position).getNomCategorie());


                if (CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") ||
                        CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") ||
                        CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                    /**
                     *
                     * below codes generate a custom alert to ask for password

                     */
                    AllChaines.clear();
                    chargeAdulte();
                } else {
                    Retrofit retrofit = prepareClient();
                    ClientApi clientApi = retrofit.create(ClientApi.class);
                    Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", CONSTCATEGORIES.get(posCat).getIdCategorie(), code);
                    call.enqueue(new retrofit2.Callback<ArrayList<Chaine>>() {

                        @Override
                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                            if (response.code() == 200 && null != response.body() && !response.body().isEmpty()) {
                                AllChaines.clear();
                                AllChaines = response.body();
                                for (int k = 0; k < AllChaines.size(); k++) {
                                    AllChaines.get(k).setNomChaine((k + 1) + ". " + AllChaines.get(k).getNomChaine());
                                }
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();


                                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    mDrawerLayout.openDrawer(GravityCompat.START);
                                }
                            } else {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    mDrawerLayout.openDrawer(GravityCompat.START);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                            AllChaines.clear();
                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                            listNavDrawer.setAdapter(NavAdapter);
                            NavAdapter.notifyDataSetChanged();

                            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                mDrawerLayout.openDrawer(GravityCompat.START);
                            }
                        }
                    });
                }


            }
        });

    }

    /**
     * The colour keys work on the drawer selection, Back closes the drawer or the screen, Left and
     * Right change category only while the drawer is open, Up and Down change channel only while
     * it is closed, and Enter or Centre open the drawer on the current channel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // Colour media button KeyEvents
            case KeyEvent.KEYCODE_PROG_RED:
                // Red focuses the search box, green toggles the selected channel as a favourite,
                // and yellow reports it; each of them acts only while the drawer is open.
                filter();
                break;


            case KeyEvent.KEYCODE_PROG_GREEN:
                fav();
                break;
            case KeyEvent.KEYCODE_PROG_YELLOW:
                claim();
                break;
            // Navigating KeyEvents

            case KeyEvent.KEYCODE_BACK:
                // With the drawer closed, Back ends the activity; with it open, Back only closes
                // the drawer.
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {

                    finish();

                    break;
                } else {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    break;
                }


            case KeyEvent.KEYCODE_DPAD_RIGHT:

                // Same category step as the next arrow. After a successful reload, focus also goes
                // to the channel list and to its first row, so the remote can move through the new
                // channels at once.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {

                    /**
                     *
                     * below codes used to select the next category
                     * depends on current position of selected category
                     */

                    if (position < CONSTCATEGORIES.size() - 2) {
                        position++;
                        posCat = position;
                    } else {
                        if (position == CONSTCATEGORIES.size() - 2) {
                            position = 0;
                            posCat = 0;
                        }
                    }


                    NameCatgorie.setText(CONSTCATEGORIES.get(position).getNomCategorie());


                    if (CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") ||
                            CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") ||
                            CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                        /**
                         *
                         * below codes generate a custom alert to ask for password

                         */
                        AllChaines.clear();
                        chargeAdulte();
                    } else {
                        Retrofit retrofit = prepareClient();
                        ClientApi clientApi = retrofit.create(ClientApi.class);
                        Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", CONSTCATEGORIES.get(posCat).getIdCategorie(), code);
                        call.enqueue(new retrofit2.Callback<ArrayList<Chaine>>() {

                            @Override
                            public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                if (response.code() == 200 && null != response.body() && !response.body().isEmpty()) {
                                    AllChaines.clear();
                                    AllChaines = response.body();
                                    for (int k = 0; k < AllChaines.size(); k++) {
                                        AllChaines.get(k).setNomChaine((k + 1) + ". " + AllChaines.get(k).getNomChaine());
                                    }
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    mDrawerLayout.requestLayout();
                                    listNavDrawer.getItemsCanFocus();
                                    listNavDrawer.setFocusable(true);
                                    listNavDrawer.setFocusableInTouchMode(true);
                                    listNavDrawer.requestFocus();
                                    listNavDrawer.setSelection(0);


                                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                        mDrawerLayout.openDrawer(GravityCompat.START);
                                    }

                                } else {
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                        mDrawerLayout.openDrawer(GravityCompat.START);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    mDrawerLayout.openDrawer(GravityCompat.START);
                                }
                            }
                        });
                    }
                    break;
                }

                // With the drawer closed, Right does nothing.
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:

                // Same category step as the previous arrow, with the same focus handling on a
                // successful reload.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    /**
                     *
                     * below codes used to select the previous category
                     * depends on current position of selected category
                     */

                    if (position > 0) {
                        position--;
                        posCat = position;
                    } else {
                        if (position == 0) {
                            position = CONSTCATEGORIES.size() - 2;
                            posCat = CONSTCATEGORIES.size() - 2;
                        }

                    }


                    NameCatgorie.setText(CONSTCATEGORIES.get(position).getNomCategorie());


                    if (CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") ||
                            CONSTCATEGORIES.get(position).getNomCategorie().equals("adult") ||
                            CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT")) {
                        AllChaines.clear();
                        chargeAdulte();
                    } else {
                        Retrofit retrofit = prepareClient();
                        ClientApi clientApi = retrofit.create(ClientApi.class);
                        Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", CONSTCATEGORIES.get(posCat).getIdCategorie(), code);
                        call.enqueue(new retrofit2.Callback<ArrayList<Chaine>>() {

                            @Override
                            public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                if (response.code() == 200 && null != response.body() && !response.body().isEmpty()) {
                                    AllChaines.clear();
                                    AllChaines = response.body();
                                    for (int k = 0; k < AllChaines.size(); k++) {
                                        AllChaines.get(k).setNomChaine((k + 1) + ". " + AllChaines.get(k).getNomChaine());
                                    }
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    mDrawerLayout.requestLayout();
                                    listNavDrawer.getItemsCanFocus();
                                    listNavDrawer.setFocusable(true);
                                    listNavDrawer.setFocusableInTouchMode(true);
                                    listNavDrawer.requestFocus();
                                    listNavDrawer.setSelection(0);


                                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                        mDrawerLayout.openDrawer(GravityCompat.START);
                                    }

                                } else {
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                        mDrawerLayout.openDrawer(GravityCompat.START);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    mDrawerLayout.openDrawer(GravityCompat.START);
                                }
                            }
                        });
                    }

                    break;
                }

                // With the drawer closed, Left does nothing.
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                //Check if its not on Drawer

                try {
                    // Up plays the channel after the list's selected row and shows its banner for
                    // 4000 ms, moving posCh and the selection along. With no selection the list
                    // reports -1, so Up starts the first channel.
                    if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {


                        // On the last channel nothing happens; there is no wrap to the first.
                        if (listNavDrawer.getSelectedItemPosition() < AllChaines.size() - 1) {
                            backupChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getNomChaine();

                            mMediaUrl = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getUrlChaine();

                            initializePlayer();

                            String[] separated = AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getNomChaine().split("\\. ");
                            textchannelnumber.setText(separated[0].replace(". ", ""));
                            textchannelname.setText(separated[1].replace(". ", ""));
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");

                            String datetime = dateformat.format(c.getTime());
                            textclocktime.setText(datetime);
                            Picasso.with(getApplication()).load("http://media.example/assets/uploads/files/" + AllChaines.get(listNavDrawer.getSelectedItemPosition() + 1).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
                            epg.setVisibility(View.VISIBLE);
                            final Handler handler = new Handler();
                            Runnable run = new Runnable() {
                                @Override
                                public void run() {
                                    epg.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler.postDelayed(run, 4000);


                            // posCh is computed before setSelection changes the selected row, so
                            // it and the checked row both land on the new index.
                            posCh = listNavDrawer.getSelectedItemPosition() + 1;
                            listNavDrawer.setItemChecked(listNavDrawer.getSelectedItemPosition() + 1, true);
                            listNavDrawer.setSelection(listNavDrawer.getSelectedItemPosition() + 1);

                            anPosCat = posCat;
                        }

                    }
                } catch (Exception e) {

                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                try {
                    // Down plays the channel before the selected row, using the same steps as Up;
                    // at row 0, or with no selection, nothing happens.
                    if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {

                        if (listNavDrawer.getSelectedItemPosition() > 0) {
                            backupChaine = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getNomChaine();

                            mMediaUrl = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getUrlChaine();

                            initializePlayer();


                            String[] separated = AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getNomChaine().split("\\. ");
                            textchannelnumber.setText(separated[0].replace(". ", ""));
                            textchannelname.setText(separated[1].replace(". ", ""));
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");

                            String datetime = dateformat.format(c.getTime());
                            textclocktime.setText(datetime);
                            Picasso.with(getApplication()).load("http://media.example/assets/uploads/files/" + AllChaines.get(listNavDrawer.getSelectedItemPosition() - 1).getImgUrl()).placeholder(R.mipmap.ic_launcher).into(imagechannel);
                            epg.setVisibility(View.VISIBLE);
                            final Handler handler = new Handler();
                            Runnable run = new Runnable() {
                                @Override
                                public void run() {
                                    epg.setVisibility(View.INVISIBLE);
                                }
                            };
                            handler.postDelayed(run, 4000);

                            posCh = listNavDrawer.getSelectedItemPosition() - 1;
                            listNavDrawer.setItemChecked(listNavDrawer.getSelectedItemPosition() - 1, true);
                            listNavDrawer.setSelection(listNavDrawer.getSelectedItemPosition() - 1);


                            anPosCat = posCat;

                        }

                    }
                } catch (Exception e) {

                }
                break;

            case KeyEvent.KEYCODE_ENTER:


                // Opens the drawer with the channel list focused and scrolled to posCh. The search
                // box and the header controls are made unfocusable first, so focus is left on the
                // list.
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    search.setFocusable(false);
                    search.setFocusableInTouchMode(false);
                    search.requestFocus();

                    listNavDrawer.getItemsCanFocus();
                    listNavDrawer.setFocusable(true);
                    listNavDrawer.setFocusableInTouchMode(true);
                    listNavDrawer.requestFocus();
                    listNavDrawer.setSelection(posCh);
                    NameCatgorie.setFocusable(false);
                    NameCatgorie.setFocusableInTouchMode(false);
                    NameCatgorie.requestFocus();
                    Next_Categorie.setFocusable(false);
                    Next_Categorie.setFocusableInTouchMode(false);
                    Next_Categorie.requestFocus();
                    previous_Categorie.setFocusable(false);
                    previous_Categorie.setFocusableInTouchMode(false);
                    previous_Categorie.requestFocus();

                    mDrawerLayout.openDrawer(GravityCompat.START);
                }

                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:


                // Same result as Enter; here the search box is made unfocusable last.
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    listNavDrawer.getItemsCanFocus();
                    listNavDrawer.setFocusable(true);
                    listNavDrawer.setFocusableInTouchMode(true);
                    listNavDrawer.requestFocus();
                    listNavDrawer.setSelection(posCh);

                    NameCatgorie.setFocusable(false);
                    NameCatgorie.setFocusableInTouchMode(false);
                    NameCatgorie.requestFocus();

                    Next_Categorie.setFocusable(false);
                    Next_Categorie.setFocusableInTouchMode(false);
                    Next_Categorie.requestFocus();
                    previous_Categorie.setFocusable(false);
                    previous_Categorie.setFocusableInTouchMode(false);
                    previous_Categorie.requestFocus();


                    search.setFocusable(false);
                    search.setFocusableInTouchMode(false);
                    search.requestFocus();

                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                break;
        }

        // Every key, handled or not, is reported back as unhandled.
        return false;
    }

    /**
     * faire fav .
     */
     Call<Fav> fav(int idChaine) {


        // Builds its own client like prepareClient and returns the unsent toggle call for the
        // given id with the client code; the caller enqueues it and reads whether the channel was
        // inserted or removed.
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(logging);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/webservice/avatar3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        ClientApi clientApi = retrofit.create(ClientApi.class);
        return clientApi.fav("fav", idChaine, code);

    }

    /**
     * faire claim .
     */
     Call<String> setclaim(String nomChaine) {


        // Same client setup; returns the unsent report call carrying the channel's numbered name
        // and the client code.
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(logging);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/webservice/avatar3/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        ClientApi clientApi = retrofit.create(ClientApi.class);
        return clientApi.claim("claim", nomChaine, code);

    }

    /**
     * faire favogite si la chaine a etait ajoute a favoite elle va le supprimer dans le cas contraie elle ajoute a favorite
     */
    public void fav() {
        // Green-key version of the favourite button: it reads the list's selected row instead of
        // posCh, ignores a null body and failures, and reloads category 23 afterwards. With no
        // selection, get(-1) throws and the catch ends the method before any request is sent.
        boolean mDrawerOpen = mDrawerLayout.isDrawerOpen(GravityCompat.START);
        try {
            if (mDrawerOpen) {


                if (CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {
                    idChaineFav = AllChaines.get(listNavDrawer.getSelectedItemPosition()).getRefChaine();
                } else {
                    idChaineFav = AllChaines.get(listNavDrawer.getSelectedItemPosition()).getIdChaine();
                }
                fav(idChaineFav).enqueue(new retrofit2.Callback<Fav>() {
                    @Override
                    public void onResponse(Call<Fav> call, Response<Fav> response) {
                        if (response.body() == null)
                            return;
                        if (response.body().getMessage().equals("insert")) {
                            // The selected row is read again when the reply arrives, so the toast
                            // names whichever channel is selected at that moment.
                            Toast.makeText(ChannelsActivity3.this, AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine() + " Added to Favorite ", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ChannelsActivity3.this, AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine() + " Deleted to Favorite ", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<Fav> call, Throwable t) {

                    }
                });


                // Same reload of the category with id 23 as the favourite button.
                if (CONSTCATEGORIES.get(posCat).getIdCategorie() == 23) {

                    Retrofit retrofit = prepareClient();
                    ClientApi clientApi = retrofit.create(ClientApi.class);
                    Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", CONSTCATEGORIES.get(posCat).getIdCategorie(), code);
                    call.enqueue(new retrofit2.Callback<ArrayList<Chaine>>() {

                        @Override
                        public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                            if (response.code() == 200 && null != response.body() && !response.body().isEmpty()) {

                                AllChaines.clear();
                                AllChaines = response.body();
                                for (int k = 0; k < AllChaines.size(); k++) {
                                    AllChaines.get(k).setNomChaine((k + 1) + ". " + AllChaines.get(k).getNomChaine());
                                }
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();


                                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    mDrawerLayout.openDrawer(GravityCompat.START);
                                }
                            } else {
                                AllChaines.clear();
                                NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                listNavDrawer.setAdapter(NavAdapter);
                                NavAdapter.notifyDataSetChanged();

                                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    mDrawerLayout.openDrawer(GravityCompat.START);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                            AllChaines.clear();
                            NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                            listNavDrawer.setAdapter(NavAdapter);
                            NavAdapter.notifyDataSetChanged();

                            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                mDrawerLayout.openDrawer(GravityCompat.START);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * faire claim si le channel ne marche pas
     */
    public void claim() {

        // Reports the channel on the selected row, only while the drawer is open; the toast shows
        // before sending, and the reply is ignored.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            try {
                Toast.makeText(ChannelsActivity3.this, "claim successfully " + AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine(), Toast.LENGTH_SHORT).show();

                setclaim(AllChaines.get(listNavDrawer.getSelectedItemPosition()).getNomChaine()).enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     *
     * below codes used to manage filter methods
     */
    public void filter() {

        // Makes the search box focusable again, since the drawer openers remove its focusability,
        // and then forces the soft keyboard to show.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {

            search.setFocusable(true);
            search.setFocusableInTouchMode(true);
            search.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }


    }

    /**
     * Asks for a numeric PIN in a dialog and loads the current posCat category only when the PIN
     * matches. The callers clear AllChaines before showing it, so a wrong PIN or NO leaves the
     * list empty.
     */
    public void chargeAdulte() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChannelsActivity3.this);  // Used to specifies the components and layout the popup should have
        alertDialog.setTitle("PASSWORD");
        alertDialog.setMessage("Enter Password");


        final EditText input = new EditText(ChannelsActivity3.this);

        // Number-only input with a Done action; pressing Done only hides the keyboard, and the
        // check happens only when YES is pressed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        alertDialog.setView(input);   // It Setup the password text box

        alertDialog.setIcon(R.mipmap.ic_launcher);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        alertDialog.setPositiveButton("YES",

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Read TextBox value
                        String password = input.getText().toString();
                        // Compared against a fixed value; a match fetches the channels with the
                        // same reload steps as the category switchers.
                        if ("1212".equals(password)) {

                            Retrofit retrofit = prepareClient();
                            ClientApi clientApi = retrofit.create(ClientApi.class);
                            Call<ArrayList<Chaine>> call = clientApi.getAllCategoryChannels("iptv", CONSTCATEGORIES.get(posCat).getIdCategorie(), code);
                            call.enqueue(new retrofit2.Callback<ArrayList<Chaine>>() {

                                @Override
                                public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                    if (response.code() == 200 && null != response.body() && !response.body().isEmpty()) {
                                        AllChaines.clear();
                                        AllChaines = response.body();
                                        for (int k = 0; k < AllChaines.size(); k++) {
                                            AllChaines.get(k).setNomChaine((k + 1) + ". " + AllChaines.get(k).getNomChaine());
                                        }
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();

                                        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                            mDrawerLayout.openDrawer(GravityCompat.START);
                                        }
                                    } else {
                                        AllChaines.clear();
                                        NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                        listNavDrawer.setAdapter(NavAdapter);
                                        NavAdapter.notifyDataSetChanged();

                                        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                            mDrawerLayout.openDrawer(GravityCompat.START);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                    AllChaines.clear();
                                    NavAdapter = new NavDrawerListAdapter(getApplicationContext(), AllChaines);
                                    listNavDrawer.setAdapter(NavAdapter);
                                    NavAdapter.notifyDataSetChanged();

                                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                        mDrawerLayout.openDrawer(GravityCompat.START);
                                    }
                                }
                            });

                        } else {

                            Toast.makeText(ChannelsActivity3.this,
                                    "Wrong Password!", Toast.LENGTH_SHORT).show();


                        }
                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    // Cancelling only dismisses the dialog and makes no request.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    //open the liveTV in FULL SCREEN and LANDSCAPE MODE
    private void enterFullScreen() {
        // Fullscreen hides the status bar, the orientation is locked to landscape, and the screen
        // is kept on during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-fits the surface to the new window size using the last stored width and height.
        setSize(mVideoWidth, mVideoHeight);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the media already set on the player; releasePlayer only stops it, so the player
        // can be played again.
        mMediaPlayer.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping on pause means the stream restarts from the live edge on resume.
        releasePlayer();
    }

    /**
     * Stops playback, detaches the surface from the video output, and then releases the player
     * before the LibVLC instance it was built from.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        releasePlayer();
        vout.detachViews();
        mMediaPlayer.release();
        libvlc.release();
    }

    /**
     * Handle resize of the surface and the overlay
     */
    private void setSize(int width, int height) {
        // Stores the given size, which the configuration handler reuses later. A product of 1 or
        // less, such as 0 by 0 before the first layout, returns before anything is resized.
        mVideoWidth = width;
        mVideoHeight = height;
        if (mVideoWidth * mVideoHeight <= 1)
            return;

        if (holder == null || mSurface == null)
            return;

        // get screen size
        int w = getWindow().getDecorView().getWidth();
        int h = getWindow().getDecorView().getHeight();

        // getWindow().getDecorView() doesn't always take orientation into
        // account, we have to correct the values
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The decor view can report its size in the other orientation; when its long side
        // disagrees with the current orientation, width and height are swapped.
        if (w > h && isPortrait || w < h && !isPortrait) {
            int i = w;
            w = h;
            h = i;
        }

        // Fits the video inside the window while keeping its ratio. Video 1920x1080 (1.78) on
        // 1280x800 (1.6) gives height 1280/1.78 = 720; on 2400x1080 (2.22) it gives width
        // 1080*1.78 = 1920.
        float videoAR = (float) mVideoWidth / (float) mVideoHeight;
        float screenAR = (float) w / (float) h;

        if (screenAR < videoAR)
            h = (int) (w / videoAR);
        else
            w = (int) (h * videoAR);

        // force surface buffer size
        holder.setFixedSize(mVideoWidth, mVideoHeight);

        // set display size
        ViewGroup.LayoutParams lp = mSurface.getLayoutParams();
        // The surface buffer is fixed to the stored size above, and the view is laid out at the
        // fitted size and redrawn.
        lp.width = w;
        lp.height = h;
        mSurface.setLayoutParams(lp);
        mSurface.invalidate();
    }

    /**
     * Creates MediaPlayer and plays video
     *
     */
    private void createPlayer() {

        // Builds media from mMediaUrl, gives it to the player and releases the local Media handle
        // before starting playback. Any exception, such as a null URL, is shown as a long toast.
        try {
            Media m = new Media(libvlc, Uri.parse(mMediaUrl));
            mMediaPlayer.setMedia(m);
            m.release();

            mMediaPlayer.play();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void releasePlayer() {
        // Only stops playback and keeps the player and LibVLC alive, so createPlayer can reuse
        // them; only onDestroy releases them.
        try {
            if (libvlc != null) {

                mMediaPlayer.stop();

            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Register any listeners from the player
     */
    private MediaPlayer.EventListener mPlayerListener = new MyPlayerListener(this);

    @Override
    public void onNewLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        // A zero width or height skips resizing. The stored size is then the display's size rather
        // than the reported video size, so setSize fits the surface to the screen's own
        // proportions.
        if (width * height == 0)
            return;

        // store video size
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mVideoWidth = size.x;
        mVideoHeight = size.y;
        setSize(mVideoWidth, mVideoHeight);
    }

    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {

    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {

    }

    @Override
    @SuppressLint("LongLogTag")
    public void eventHardwareAccelerationError() {
        // Handle errors with hardware acceleration
        Log.e(TAG, "Error with hardware acceleration");
        // Playback is stopped, and it is not restarted in software.
        this.releasePlayer();
        Toast.makeText(this, "Error with hardware acceleration", Toast.LENGTH_LONG).show();
    }

    /**
     * Channel switch: stops the current stream, then sets and plays mMediaUrl, which the caller
     * must update first.
     */
    public void initializePlayer() {
        releasePlayer();
        createPlayer();
    }

    /**
     *
     * below codes used to manage listener and monitor the player state
     */
    private static class MyPlayerListener implements MediaPlayer.EventListener {
        /**
         * Holds the activity only weakly, so the player's listener does not keep a finished
         * activity in memory.
         */
        private WeakReference<ChannelsActivity3> mOwner;

        public MyPlayerListener(ChannelsActivity3 owner) {
            mOwner = new WeakReference<>(owner);
        }

        @Override
        @SuppressLint("LongLogTag")
        public void onEvent(MediaPlayer.Event event) {
            ChannelsActivity3 player = mOwner.get();

            // Only the end of the stream acts, by stopping the player; playing, paused, stopped
            // and all other events are ignored.
            switch (event.type) {
                case MediaPlayer.Event.EndReached:
                    Log.d(TAG, "MediaPlayerEndReached");
                    player.releasePlayer();
                    break;
                case MediaPlayer.Event.Playing:
                case MediaPlayer.Event.Paused:
                case MediaPlayer.Event.Stopped:
                default:
                    break;
            }
        }
    }


}
