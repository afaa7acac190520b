/*
 * Lists accounting entries in list_grh rows, choosing each row's label from its code and position
 * and showing its valeur as the value.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.model.Comptabilite;

import java.util.ArrayList;

public class ComptabiliteAdapter extends RecyclerView.Adapter<ComptabiliteAdapter.MyViewHolder> {
    private ArrayList<Comptabilite> comptabilites;
    private Context context;
    public ComptabiliteAdapter(Context context, ArrayList<Comptabilite> comptabilites){
        this.comptabilites = comptabilites;
        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView valeur_grh,txt_grh;
        View itemView;

        MyViewHolder(View view){
            super(view);
            this.itemView= view;

            valeur_grh = (TextView) view.findViewById(R.id.valeur_grh);
            txt_grh = (TextView) view.findViewById(R.id.txt_grh);

        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_grh, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The checks run in order and contains is case-sensitive. A code holding "Intg" or
        // "Integre" is labelled Automatiques even if it also holds "Man", so "ManIntg" gives
        // Automatiques.
        if (comptabilites.get(position).getCode().contains("Intg") || comptabilites.get(position).getCode().contains("Integre")) {
            holder.txt_grh.setText("  ● Automatiques");
        } else {
            if (comptabilites.get(position).getCode().contains("Man"))
                holder.txt_grh.setText("  ● Manuelles");
            else if (position == 1) {
                holder.txt_grh.setText("Nombre d’écritures comptable");
            }else
                holder.txt_grh.setText(comptabilites.get(position).getDescription());
        }
            // The value is set for every row, whichever label branch was taken.
            holder.valeur_grh.setText(comptabilites.get(position).getValeur());

    }

    @Override
    public int getItemCount() {
        return comptabilites.size();
    }



}
