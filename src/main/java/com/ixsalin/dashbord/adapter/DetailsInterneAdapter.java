/*
 * Lists Facturation entries as a code plus a duration in h:m. The position passed to the
 * constructor is a mode, not a row index, and it picks which field holds the minutes: 2 reads
 * getValeur and 5 reads getDescription. These are the same two numbers that FacturationAdapter
 * turns into clickable rows.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.model.Facturation;

import java.util.ArrayList;

public class DetailsInterneAdapter extends RecyclerView.Adapter<DetailsInterneAdapter.MyViewHolder> {

    private ArrayList<Facturation> facturations;
    private Context context;
    /**
     * The constructor's mode value, separate from the bind-time position parameter of
     * onBindViewHolder. Any value other than 2 or 5 leaves txt_val untouched, so a row shows only
     * whatever text the layout or holder already had.
     */
    private int position;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView detInt, txt_val;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            detInt = (TextView) view.findViewById(R.id.detInt);
            txt_val = (TextView) view.findViewById(R.id.txt_val);
        }
    }

    public DetailsInterneAdapter(Context mContext, ArrayList<Facturation> list_factures, int position) {
        this.facturations = list_factures;
        this.context = mContext;
        this.position = position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_detail_interne, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.detInt.setText(facturations.get(position).getCode());
        // The text is parsed as a float and then truncated to whole minutes, so "90.7" becomes 90
        // and is shown as "1:30h". The string is parsed twice, once for the hours and once for the
        // minutes.
        if (this.position == 2)
            holder.txt_val.setText((int) Float.parseFloat(facturations.get(position).getValeur()) / 60 + ":" + (int) Float.parseFloat(facturations.get(position).getValeur()) % 60 + "h");
        else if (this.position == 5)
            holder.txt_val.setText((int) Float.parseFloat(facturations.get(position).getDescription()) / 60 + ":" + (int) Float.parseFloat(facturations.get(position).getDescription()) % 60 + "h");
    }

    @Override
    public int getItemCount() {
        return facturations.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder created for row 3 is
     * only ever reused for row 3; onCreateViewHolder ignores the type and inflates the same layout
     * for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
