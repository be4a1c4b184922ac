/*
 * Feeds a list of channels to the navigation drawer, one row per channel with its name and logo.
 * `filter` narrows the shown list by name using a copy taken at construction. On a non-empty
 * query, it also rebuilds the shared `Constants.listOriginalIndex`, which pairs each filtered row
 * with its index in the full list.
 */
package com.prinonix.android.avatar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonix.android.avatar.Model.Chaine;
import com.prinonix.android.avatar.Model.RealPosition;
import com.prinonix.android.avatar.R;
import com.prinonix.android.avatar.Utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;


public class  NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list, shown directly and cleared and refilled by `filter`.
	 */
	private ArrayList<Chaine> listChaines;
	/**
	 * Full channel list copied once in the constructor; `filter` always searches this copy.
	 */
	private ArrayList<Chaine> arraylist = new ArrayList<Chaine>();

	public NavDrawerListAdapter(Context context, ArrayList<Chaine> navDrawerItems){

		this.context = context;
		this.listChaines = navDrawerItems;
		arraylist.addAll(listChaines);
	}

	/**
	 * The query is lowercased with the default locale and matched as a substring of each
	 * lowercased channel name. An empty query restores every channel and does not touch
	 * `Constants.listOriginalIndex`.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		listChaines.clear();
		if (charText.length() == 0) {
			listChaines.addAll(arraylist);
		}
		else
		{
			// maps each filtered position to its index in the full list
			int positionInFilter=-1;
			Constants.listOriginalIndex = new ArrayList<RealPosition>();
			// Example: full list "Sport", "News", "Sport 2" with the query "sport". This shows two
			// rows and stores the pairs (0,0) and (1,2), so filtered row 1 maps back to full index
			// 2.
			for (int i=0; i<arraylist.size(); i++)
			{
				if (arraylist.get(i).getNomChaine().toLowerCase(Locale.getDefault()).contains(charText))
				{
					listChaines.add(arraylist.get(i));
					positionInFilter++;
					Constants.listOriginalIndex.add(new RealPosition(positionInFilter, i));
				}
			}
		}
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {

		return listChaines.size();
	}

	@Override
	public Object getItem(int position) {
		
		return listChaines.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates `channel_list_item_drawer` only when there is no recycled row to reuse.
		if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.channel_list_item_drawer, null);

        }

		Chaine chaine = listChaines.get(position);

		TextView txtTitle = (TextView) convertView.findViewById(R.id.name_channel);
		ImageView imgChannel = (ImageView) convertView.findViewById(R.id.img_channel);
		txtTitle.setText(chaine.getNomChaine());
		try {
			String imageUri;
			// An empty image name skips the network load and shows the launcher icon directly.
			if(!chaine.getImgUrl().equals("")){
				imageUri = "http://www.media-panel.example/assets/uploads/files/"+ chaine.getImgUrl();
				// `fit` with `centerInside` scales the logo to the view bounds without cropping.
				// The launcher icon is both the placeholder and the error image.
				Picasso.with(context).load(imageUri)
						.fit()
						.centerInside()
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(imgChannel);

			}else {
				imgChannel.setImageResource(R.mipmap.ic_launcher);
			}
		}catch (Exception ex){
			imgChannel.setImageResource(R.mipmap.ic_launcher);
		}
		return convertView;
	}
	
    

}
