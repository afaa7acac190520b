/*
 * Lists Indice entries as a label and an amount rounded to a whole number with grouping
 * separators. Some styling is fixed to row positions: rows 2 to 6 get a bullet indent and row 1
 * hides its lineco layout. That styling depends only on the index, so reordering the list moves
 * the indents and the hidden layout onto other entries.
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
import com.ixsalin.dashbord.model.Indice;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class EconomatAdapter extends RecyclerView.Adapter<EconomatAdapter.MyViewHolder> {

    private ArrayList<Indice> indices;
    private Context context;
    DecimalFormat df = new DecimalFormat("#.##");

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView valeur_eco, txt_eco;
        public LinearLayout lineco;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            valeur_eco = (TextView) view.findViewById(R.id.valeur_eco);
            txt_eco = (TextView) view.findViewById(R.id.txt_eco);
            lineco = (LinearLayout) view.findViewById(R.id.lineco);
        }
    }

    public EconomatAdapter(Context mContext, ArrayList<Indice> list_indices) {
        this.indices = list_indices;
        this.context = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_economat, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Rows 2 to 6 are shown as indented bullet items
        if (position == 2 || position == 3 || position == 4 || position == 5 || position == 6) {
            holder.txt_eco.setText("   • " + indices.get(position).getLibelle());
        } else {
            // Setting the plain label also clears a bullet prefix left on a recycled holder.
            holder.txt_eco.setText(indices.get(position).getLibelle());
        }
        // getMontant is passed straight to Math.round, so it is numeric here rather than text. For
        // example 1234.5 rounds to 1235 and %,d prints it as 1,235 in an English locale, whichever
        // of int or long Math.round returns.
        holder.valeur_eco.setText("" + String.format("%,d", Math.round(indices.get(position).getMontant())));
        // Row 1 hides its lineco layout. INVISIBLE keeps the space, so the row height does not
        // change; every other row shows it again.
        if (position == 1) {
            holder.lineco.setVisibility(View.INVISIBLE);
        } else {
            holder.lineco.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return indices.size();
    }
}
