/*
 * Shows Sterilisation records as rows of the list_indice_alertes layout in a RecyclerView.
 * MyViewHolder looks up four views per inflated row, and onBindViewHolder writes the record's
 * description and its value as a grouped whole number. A missing value leaves the value field
 * blank instead of failing.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.model.Sterilisation;

import java.util.ArrayList;

public class SterilisationAdapter extends RecyclerView.Adapter<SterilisationAdapter.MyViewHolder> {
    private ArrayList<Sterilisation> sterilisationArrayList;
    private Context context;
    /**
     * Takes the list first and the context second.
     */
    public SterilisationAdapter(ArrayList<Sterilisation> sterilisations,Context context) {
        this.sterilisationArrayList = sterilisations;
        this.context = context;
    }

    @Override
    public SterilisationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_indice_alertes, parent, false);

        return new SterilisationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SterilisationAdapter.MyViewHolder viewHolder, int position) {
        Sterilisation sterilisation = sterilisationArrayList.get(position);
        viewHolder.txt_indice.setText(sterilisation.getDescription());
        // A null or empty value is shown as blank; setting the text in both branches also clears a
        // number left over from the row this holder showed before.
        if (sterilisationArrayList.get(position).getValeur()!=null && !sterilisationArrayList.get(position).getValeur().equals("")){
            // Parses as an int, so "1500" shows as 1,500, but a decimal such as "3.5" throws
            // NumberFormatException.
            viewHolder.valeur_indice.setText(String.format("%,d",Integer.valueOf(sterilisationArrayList.get(position).getValeur())));
        }else{
            viewHolder.valeur_indice.setText("");

        }
    }
    @Override
    public int getItemCount() {
        return sterilisationArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_indice;
        public TextView valeur_indice;
        public LinearLayout linAlerteIndice;
        public ImageView imgAltInd;
        View itemView;
        MyViewHolder(View view) {
            super(view);
            itemView = view;
            txt_indice = (TextView)itemView.findViewById(R.id.txt_indice);
            valeur_indice = (TextView)itemView.findViewById(R.id.valeur_indice);
            linAlerteIndice = (LinearLayout)itemView.findViewById(R.id.linAlerteIndice);
            imgAltInd = (ImageView)itemView.findViewById(R.id.imgAltInd);
        }
    }
}
