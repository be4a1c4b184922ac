/*
 * Adapts a list of `ChaineVOD` entries to a grid or list. The `isSerie` flag chooses between an
 * image-only row and a row with a name and image. `filter` clears the caller's list and refills it
 * from a copy taken at construction, keeping entries whose name contains the query. Because the
 * flag is fixed per adapter, recycled rows always have the layout that `getView` expects.
 */
package com.prinonix.android.avatar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonix.android.avatar.Model.ChaineVOD;
import com.prinonix.android.avatar.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VodAdapterDetails extends BaseAdapter {
    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor argument. From then on it is the
     * caller's list, which `filter` mutates.
     */
    private List<ChaineVOD> listeDesChaine = new ArrayList<>();
    /**
     * Unlike `CategorieVodAdapter`, false here selects the image-only `item_categorie2` layout,
     * and true selects the named `item_categorie` layout.
     */
    private boolean isSerie =false;
    /**
     * Snapshot of all entries, used as the unchanging source for `filter`.
     */
    private ArrayList<ChaineVOD> arraylist;
    public VodAdapterDetails( Context mContext,  List<ChaineVOD> chaines) {
        this.mContext = mContext;
        this.listeDesChaine = chaines;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listeDesChaine);
    }
    public VodAdapterDetails( Context mContext,  List<ChaineVOD> chaines, Boolean isSerie) {
        this.mContext = mContext;
        this.listeDesChaine = chaines;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listeDesChaine);
        this.isSerie = isSerie;

    }

    @Override
    public int getCount() {
        return listeDesChaine.size();
    }

    @Override
    public ChaineVOD getItem(int i) {
        return listeDesChaine.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ChaineVOD chaine;
        if(view==null){
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            if(isSerie==false){
                view = layoutInflater.inflate(R.layout.item_categorie2,null);
            }else{
                    view = layoutInflater.inflate(R.layout.item_categorie,null);
            }

        }
        chaine = listeDesChaine.get(position);
      ImageView img ;
        // The image view id depends on the layout inflated above. Only the named layout also gets
        // its text set.
        if(isSerie==false){
             img  = (ImageView) view.findViewById(R.id.imgCat111);
        }else{
            img  = (ImageView) view.findViewById(R.id.imgCat1);
            TextView txtName=(TextView) view.findViewById(R.id.nameCat1);
            txtName.setText(chaine.getNomChaine());
        }

            // Both modes load the entry's `getImgUrl()` from the upload-folder URL, using the same
            // placeholder drawable.
            Picasso.with(mContext).load("http://www.media-panel.example/assets/uploads/files/"+chaine.getImgUrl())
                    .placeholder(R.drawable.image_1)
                   .into(img);

        return view;
    }
    /**
     * Case-insensitive substring match on the entry name under the default locale. For example,
     * the query "Star" becomes "star" and keeps "Star Trek" but drops "Dune". An empty query puts
     * back every entry from the snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listeDesChaine.clear();
        if (charText.length() == 0) {
            listeDesChaine.addAll(arraylist);
        }
        else
        {
            for (ChaineVOD chaine : arraylist)
            {
                if (chaine.getNomChaine().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listeDesChaine.add(chaine);
                }
            }
        }
        // Notifies the attached view so the rows are rebuilt from the refilled list.
        notifyDataSetChanged();
    }
}
