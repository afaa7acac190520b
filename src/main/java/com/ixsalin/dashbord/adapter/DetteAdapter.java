/*
 * Shows one DetteItem per row: a title and three amounts read from getNonRegles, getEchus and
 * getFactures. Each amount is held as text and is rounded to a whole number with grouping
 * separators.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.model.DetteItem;

import java.util.ArrayList;

public class DetteAdapter extends RecyclerView.Adapter<DetteAdapter.MyViewHolder> {


    /**
     * The caller's list itself is kept, not a copy, and is read by position on every bind.
     */
    private ArrayList<DetteItem> list_dette;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtNonRegle, txtEchu, txtTitre, txtNonFacture;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            txtTitre = (TextView) view.findViewById(R.id.txtTitre);
            txtNonRegle = (TextView) view.findViewById(R.id.txtNonRegle);
            txtEchu = (TextView) view.findViewById(R.id.txtEchu);
            txtNonFacture = (TextView) view.findViewById(R.id.txtNonFacture);
        }
    }

    public DetteAdapter(Context mContext, ArrayList<DetteItem> list_dette) {
        this.list_dette = list_dette;
        this.context = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_dette_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtTitre.setText(list_dette.get(position).getTitre());
        // The text is parsed as a float and Math.round gives an int, which %,d groups using the
        // default locale, so "1234567.6" shows as 1,234,568 in an English locale. Math.round
        // clamps values beyond Integer.MAX_VALUE to that limit. Non-numeric text throws
        // NumberFormatException, and nothing in this method catches it.
        holder.txtNonRegle.setText(String.format("%,d", Math.round(Float.parseFloat(list_dette.get(position).getNonRegles()))));
        holder.txtEchu.setText(String.format("%,d", Math.round(Float.parseFloat(list_dette.get(position).getEchus()))));
        holder.txtNonFacture.setText(String.format("%,d", Math.round(Float.parseFloat(list_dette.get(position).getFactures()))));
    }

    @Override
    public int getItemCount() {
        return list_dette.size();
    }
}
