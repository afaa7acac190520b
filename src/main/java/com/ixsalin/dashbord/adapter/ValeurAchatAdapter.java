/*
 * Shows Dette records as rows of list_valeur_achat_item, each with a label taken from the record's
 * code and its rounded value. The list is held by reference and read on each bind.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.model.Dette;

import java.util.ArrayList;

public class ValeurAchatAdapter extends RecyclerView.Adapter<ValeurAchatAdapter.MyViewHolder> {
    private ArrayList<Dette> liste;
    private Context context;

    public ValeurAchatAdapter(Context context, ArrayList<Dette> liste) {
        this.liste = liste;
        this.context = context;
    }

    @Override
    public ValeurAchatAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_valeur_achat_item, parent, false);

        return new ValeurAchatAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ValeurAchatAdapter.MyViewHolder holder, int position) {
        // Shows the second token of the code split on single spaces, e.g. "A12 Produits" shows
        // "Produits". A code with no space throws, and two spaces in a row give an empty token.
        holder.txtDes.setText(liste.get(position).getCode().split(" ")[1]);
        // The value is parsed as a float, rounded to an int and grouped, so "1234.6" shows as
        // 1,235.
        holder.txtValeur.setText(String.format("%,d", Math.round(Float.parseFloat(liste.get(position).getValeur()))));
    }

    @Override
    public int getItemCount() {
        return liste.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtDes, txtValeur;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            itemView = view;
            txtDes = (TextView) itemView.findViewById(R.id.txtDes);
            txtValeur = (TextView) itemView.findViewById(R.id.txtValeur);
        }

    }
}
