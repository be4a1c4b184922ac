/*
 * Adapts a list of `Categorie` items to rows of the `item_categorie` layout. `getView` fills each
 * row with the category name and an image fetched by Picasso from a fixed upload-folder URL. The
 * list is held by reference and is never filtered or copied here.
 */
package com.prinonix.android.avatar.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonix.android.avatar.Model.Categorie;
import com.prinonix.android.avatar.Model.Chaine;
import com.prinonix.android.avatar.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CoverAdapter extends BaseAdapter {
    private Context mContext;
    private List<Categorie> categories;
    private List<Chaine> listeDesChaine = new ArrayList<>();

    public CoverAdapter( Context mContext,  List<Categorie> categories) {
        this.mContext = mContext;
        this.categories = categories;
    }



    @Override
    public int getCount() {
        // Count and items come straight from the caller's list, so changes to it show after the
        // view refreshes.
        return categories.size();
    }

    @Override
    public Categorie getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        Categorie cat ;
        // Inflates a new row only when no recycled row is passed in; a recycled row is refilled
        // below.
        if(view==null){
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            view = layoutInflater.inflate(R.layout.item_categorie,null);
        }
        cat = categories.get(position);
        // Writes each category name to the debug log as its row is bound.
        Log.d("debug.....", cat.getNomCategorie());
        if (cat!=null) {
            TextView txtName = (TextView) view.findViewById(R.id.nameCat1);
            ImageView img = (ImageView) view.findViewById(R.id.imgCat1);
            txtName.setText(cat.getNomCategorie());
            // Image URL is a fixed upload-folder path plus `getImg()`, with the launcher icon as
            // placeholder.
            Picasso.with(mContext).load("http://www.media-panel.example/assets/uploads/files/"+categories.get(position).getImg())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(img);
        }
        return view;
    }
}
