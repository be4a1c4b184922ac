/*
 * Main screen that shows one section at a time. It swaps the Live TV, Movies or Series fragment
 * into the container view as its buttons are pressed.
 */
package com.prinonix.android.avatar.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prinonix.android.avatar.Fragment.IptvFragment;
import com.prinonix.android.avatar.Fragment.SeriesFragment;
import com.prinonix.android.avatar.Fragment.VodFragment;
import com.prinonix.android.avatar.R;

/**
 * The start of the app: Live TV, Movies and Series, one at a time.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.buttonIptv).setOnClickListener(this);
        findViewById(R.id.buttonVod).setOnClickListener(this);
        findViewById(R.id.buttonSeries).setOnClickListener(this);
        // Only on a fresh start. After recreation the fragment manager restores the fragment that
        // was showing, and adding one here would replace it.
        if (savedInstanceState == null) {
            show(IptvFragment.newInstance());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonVod:
                show(VodFragment.newInstance());
                break;
            case R.id.buttonSeries:
                show(SeriesFragment.newInstance());
                break;
            // Any other clicked view, including buttonIptv, lands here and shows the live section.
            default:
                show(IptvFragment.newInstance());
                break;
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment sat in the container, so only one section is visible;
        // each click builds a new instance even if that section is already shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
