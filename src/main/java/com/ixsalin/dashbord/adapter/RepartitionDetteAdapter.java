/*
 * Shows Dette records as rows of list_repartition_dette, grouped under a section title per nature.
 * onBindViewHolder picks the title text from the nature, then shows it only where the nature
 * differs from the previous item's, so the list must already be sorted by nature for each group to
 * get a single heading. The row's description and rounded value fill the other two fields.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Dette;

import java.util.ArrayList;

public class RepartitionDetteAdapter extends RecyclerView.Adapter<RepartitionDetteAdapter.MyViewHolder> {
    private ArrayList<Dette> list_dette;
    private Context context;

    public RepartitionDetteAdapter(Context context,ArrayList<Dette> list_dette) {

        this.list_dette = list_dette;
        this.context=context;
    }

    @Override
    public RepartitionDetteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_repartition_dette, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Checks are case-sensitive and run in order, so a nature containing both "Immo" and
        // "Pharmacie" gets the immobilisation title, and any other nature gets the economat one. A
        // null nature throws here, as nothing in this method is caught.
        if (list_dette.get(position).getNature().contains("Immo")){
            holder.txtTitreRepartition.setText("Top 5 immobilisation "+OtherFunction.getThisyear());
        }else if (list_dette.get(position).getNature().contains("Pharmacie")){
            holder.txtTitreRepartition.setText("Top 5 pharmacie "+OtherFunction.getThisyear());
        }else{
            holder.txtTitreRepartition.setText("Top 5 economat "+OtherFunction.getThisyear());
        }


        // Only the first item of each nature shows the section title; a recycled row's hidden
        // title is shown again first.
        OtherFunction.showView(holder.txtTitreRepartition);
        if (position>0) {
            // The comparison ignores case, so "Pharmacie" after "pharmacie" counts as the same
            // group and hides the title.
            if (list_dette.get(position).getNature().equalsIgnoreCase(list_dette.get(position-1).getNature())){
                OtherFunction.hideView(holder.txtTitreRepartition);
            }
        }
        holder.txt_grh.setText(list_dette.get(position).getDescription());
        // The value is parsed as a float and rounded, e.g. "2499.5" shows as 2,500; a null or
        // non-numeric value throws out of the bind.
        holder.valeur_grh.setText(String.format("%,d",Math.round(Float.parseFloat(list_dette.get(position).getValeur()))));
    }

    @Override
    public int getItemCount() {
        return list_dette.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_grh;
        public TextView valeur_grh;
        public TextView txtTitreRepartition;
        View itemView;
        MyViewHolder(View view) {
            super(view);
            itemView = view;
            valeur_grh = (TextView)itemView.findViewById(R.id.valeur_grh);
            txt_grh = (TextView)itemView.findViewById(R.id.txt_grh);
            txtTitreRepartition = itemView.findViewById(R.id.txtTitreRepartition);
        }

    }
}
