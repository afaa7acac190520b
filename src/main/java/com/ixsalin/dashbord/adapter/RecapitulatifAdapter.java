/*
 * Shows a list of Recapitulatif records as rows of the list_recap_item layout in a RecyclerView.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its section layout and seven text
 * fields once. onBindViewHolder then fills them for a position, striping rows by parity and
 * working out two totals from the record's string fields. The constructor's list is kept and read
 * on every call, and the context is used only to resolve the stripe colours.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.model.Recapitulatif;

import java.util.ArrayList;

public class RecapitulatifAdapter extends RecyclerView.Adapter<RecapitulatifAdapter.MyViewHolder> {

    /**
     * Backing list, held by reference and not copied; it must not be null, as every size and get
     * call would throw.
     */
    private ArrayList<Recapitulatif> recapitulatifArrayList;
    private Context context;

    public RecapitulatifAdapter(Context context,ArrayList<Recapitulatif> recapitulatifArrayList) {

        this.recapitulatifArrayList = recapitulatifArrayList;
        this.context=context;
    }

    public int getCount() {
        return recapitulatifArrayList.size();
    }

    public Recapitulatif getItem(int pos) {
        return recapitulatifArrayList.get(pos);
    }

    /**
     * Returns the backing list itself, so a caller that edits it changes what this adapter shows
     * and must notify the adapter for rows to redraw.
     */
    public ArrayList<Recapitulatif> getItems() {
        return recapitulatifArrayList;
    }

    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        return recapitulatifArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtLibBloc,txtNbrInterne,txtCaInterne,txtNbrExterne,txtCaExterne,txtNbrTotal,txtCaTotal;
        LinearLayout linsection;
        View itemView;
        MyViewHolder(View view) {
            super(view);
            itemView = view;
            linsection=(LinearLayout)itemView.findViewById(R.id.lin_Section);
            txtLibBloc=(TextView)itemView.findViewById(R.id.txtLibBloc);
            txtNbrInterne=(TextView)itemView.findViewById(R.id.txtNbrInterne);
            txtCaInterne=(TextView)itemView.findViewById(R.id.txtCaInterne);
            txtNbrExterne=(TextView)itemView.findViewById(R.id.txtNbrExterne);
            txtCaExterne=(TextView)itemView.findViewById(R.id.txtCaExterne);
            txtNbrTotal=(TextView)itemView.findViewById(R.id.txtNbrTotal);
            txtCaTotal=(TextView)itemView.findViewById(R.id.txtCaTotal);
        }
    }


    @Override
    public RecapitulatifAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_recap_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null or non-numeric field throws here and is only logged. Fields already set keep
        // their new text, and later ones stay blank, as they are cleared first.
        for (TextView txt : new TextView[]{holder.txtLibBloc, holder.txtNbrInterne, holder.txtCaInterne, holder.txtNbrExterne, holder.txtCaExterne, holder.txtNbrTotal, holder.txtCaTotal}) txt.setText("");
        // Odd positions get med_background and even ones white; both branches set a colour so a
        // recycled row never keeps its old stripe.
        if (position%2==1) {
            holder.linsection.setBackgroundColor(context.getResources().getColor(R.color.med_background));
        } else {
            holder.linsection.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        try {
            holder.txtLibBloc.setText(recapitulatifArrayList.get(position).getCodBloc());
            // getLibBloc is parsed as a whole number and grouped for the default locale, e.g.
            // "1234" shows as 1,234 in an English locale; "12.5" throws.
            holder.txtNbrInterne.setText(String.format("%,d",Integer.valueOf(recapitulatifArrayList.get(position).getLibBloc())));

            // Amounts are parsed as floats and rounded to the nearest int before grouping, so
            // "1234.5" shows as 1,235.
            holder.txtCaInterne.setText(String.valueOf(String.format("%,d",Math.round(Float.parseFloat(recapitulatifArrayList.get(position).getNumIntv())))));

            holder.txtNbrExterne.setText(String.format("%,d",Integer.valueOf(recapitulatifArrayList.get(position).getPa1())));
            holder.txtCaExterne.setText(String.valueOf(String.format("%,d",Math.round(Float.parseFloat(recapitulatifArrayList.get(position).getPa2())))));
            // The count total re-parses both count fields and adds them, e.g. "12" and "3" give
            // 15.
            int NbrTot=Integer.valueOf(recapitulatifArrayList.get(position).getLibBloc())+Integer.valueOf(recapitulatifArrayList.get(position).getPa1());
            holder.txtNbrTotal.setText(String.valueOf(String.format("%,d",NbrTot)));
            // Each amount is rounded before adding, so the total matches the two figures shown:
            // "10.4" and "20.4" show 10 and 20 and a total of 30, not the 31 that rounding 30.8
            // would give.
            int CATot= Math.round(Float.parseFloat(recapitulatifArrayList.get(position).getNumIntv()))+Math.round(Float.parseFloat(recapitulatifArrayList.get(position).getPa2()));
            holder.txtCaTotal.setText(String.valueOf(String.format("%,d",CATot)));


        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
