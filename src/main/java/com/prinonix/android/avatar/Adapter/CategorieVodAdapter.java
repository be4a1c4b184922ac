/*
 * Adapts a list of video-on-demand categories for an Android list or grid, showing each category
 * with its image and, in one mode, its name. The caller's list is the one displayed, and `filter`
 * clears and refills that same list from a copy taken at construction. The `isSerie` flag is fixed
 * when the adapter is built. It chooses both the row layout that `getView` inflates and which
 * views it fills, so recycled rows always match the layout they were made from.
 */
package com.prinonix.android.avatar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonix.android.avatar.Model.CategorieVOD;
import com.prinonix.android.avatar.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategorieVodAdapter  extends BaseAdapter{
    private Context mContext;
    /**
     * Live list that the view reads. It is the caller's own list object, so `filter` changes what
     * the caller sees too.
     */
    private List<CategorieVOD> categories;
    /**
     * Full set of categories copied at construction. It is the source `filter` rebuilds from, so
     * later changes to `categories` never shrink it.
     */
    private ArrayList<CategorieVOD> arraylist = new ArrayList<CategorieVOD>();
    /**
     * When false, rows show name and image; when true, rows show only the image. Defaults to false
     * with the two-argument constructor.
     */
    private boolean isSerie;
    public CategorieVodAdapter( Context mContext,  List<CategorieVOD> categories) {
        this.mContext = mContext;
        this.categories = categories;
        this.arraylist.addAll(categories);
    }
    public CategorieVodAdapter( Context mContext,  List<CategorieVOD> categories, Boolean isSerie) {
        this.mContext = mContext;
        this.categories = categories;
        this.arraylist.addAll(categories);
        this.isSerie=isSerie;

    }



    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CategorieVOD getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever `filter` reorders or drops items.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        CategorieVOD cat;
        // A null `convertView` means no row is being recycled, so a new one is inflated. Otherwise
        // the recycled row already has the layout for this adapter's single mode.
        if(view==null){
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);


            if(isSerie==false){
                view = layoutInflater.inflate(R.layout.item_categorie,null);
            }else{
                view = layoutInflater.inflate(R.layout.item_categorie2,null);
            }

        }
        cat = categories.get(position);
        if(isSerie==false){
            TextView txtName = (TextView) view.findViewById(R.id.nameCat1);
            ImageView img = (ImageView) view.findViewById(R.id.imgCat1);
            txtName.setText(cat.getNomCategorie());
            // The image path is the category's `getImg()` value appended to a fixed upload-folder
            // URL. The launcher icon shows until the download finishes.
            Picasso.with(mContext).load("http://www.media-panel.example/assets/uploads/files/"+categories.get(position).getImg())
                    .placeholder(R.mipmap.ic_launcher)
                   .into(img);

        }else{
            ImageView img = (ImageView) view.findViewById(R.id.imgCat111);
            // Image-only mode, with a different placeholder drawable from the named mode.
            Picasso.with(mContext).load("http://www.media-panel.example/assets/uploads/files/"+categories.get(position).getImg())
                    .placeholder(R.drawable.image_1)
                   .into(img);
        }
        return view;
    }

    /**
     * Matching is a case-insensitive substring test on the category name, using the default
     * locale. For example, with names "Action" and "Drama", the query "AC" becomes "ac" and keeps
     * only "Action". An empty query restores every category.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        categories.clear();
        if (charText.length() == 0) {
            categories.addAll(arraylist);
        }
        else
        {
            for (CategorieVOD categorie : arraylist)
            {
                if (categorie.getNomCategorie().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    categories.add(categorie);
                }
            }
        }
        // Tells the attached view that the list changed so it redraws the rows.
        notifyDataSetChanged();
    }
}
