/*
 * Adapts a list of `Langage` items to rows of the shared `item_categorie` layout. `getView` puts
 * the language name in the text view and loads the language image with Picasso from a fixed
 * upload-folder URL. The list is kept by reference and shown in the order it is given.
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

import com.prinonix.android.avatar.Model.Langage;
import com.prinonix.android.avatar.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LangageAdapter extends BaseAdapter {
    private Context mContext;
    private List<Langage> langages;

    public LangageAdapter( Context mContext,  List<Langage> langages) {
        this.mContext = mContext;
        this.langages = langages;
    }



    @Override
    public int getCount() {
        return langages.size();
    }

    @Override
    public Langage getItem(int i) {
        return langages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position is returned as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        Langage langage ;
        // Reuses `convertView` when one is given and inflates a fresh row otherwise.
        if(view==null){
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            view = layoutInflater.inflate(R.layout.item_categorie,null);
        }
        langage = langages.get(position);
        // Logs each language name as its row is bound.
        Log.d("debug.....", langage.getNom());
        if (langage!=null) {
            TextView txtName = (TextView) view.findViewById(R.id.nameCat1);
            ImageView img = (ImageView) view.findViewById(R.id.imgCat1);
            txtName.setText(langage.getNom());
            // The language's `getImage()` value is appended to the upload-folder URL, and the
            // launcher icon shows until the load completes.
            Picasso.with(mContext).load("http://www.media-panel.example/assets/uploads/files/"+langages.get(position).getImage())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(img);
        }
        return view;
    }
}
