/*
 * Shows purchase and stock indicators in a RecyclerView, one list_grh row per AchatStock. Each
 * row's label comes from the item's id through getDesignation, and its value text comes from
 * getRealiser. The adapter keeps the list reference it was given rather than a copy, so the caller
 * must notify it after changing that list.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.model.AchatStock;

import java.util.ArrayList;

public class AchatAdapter extends RecyclerView.Adapter<AchatAdapter.MyViewHolder> {
    private ArrayList<AchatStock> list_achat;
    private Context context;
    public AchatAdapter(Context context,ArrayList<AchatStock> list_achat){
        this.list_achat = list_achat;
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

        // The id is turned into a fixed French label, and an id outside "1" to "9" leaves the
        // label empty.
        holder.txt_grh.setText(getDesignation(list_achat.get(position).getId()));
        holder.valeur_grh.setText(list_achat.get(position).getRealiser());


    }

    @Override
    public int getItemCount() {
        return list_achat.size();
    }

    /**
     * Maps an id string to its label by exact match, so "01" or " 1" fall through to the empty
     * result. A null id makes the switch throw, and the catch absorbs that, also giving "".
     */
    public String getDesignation(String s) {
        try {
            switch (s) {
                case "1":
                    return "Nombre de bons de commande";
                case "2":
                    return "Nombre de bons de commande sans demande d'achat";
                case "3":
                    return "Nombre de bons de commande annulés";
                case "4":
                    return "Nombre de bons de commande non satisfaits";
                case "5":
                    return "Nombre Total des Demandes Achat";
                case "6":
                    return "Nombre Total des Commandes Sans Demande achat";
                case "7":
                    return "Nombre des Commandes Totalement Satisfaites";
                case "8":
                    return "Nombre des Commandes Non Satisfaites";
                case "9":
                    return "Nombre des Commandes Annulées";
            }
        }
        catch (Exception e){

        }
        // Reached for any unknown or null id, so the row shows no label instead of failing.
        return "";
    }



}
