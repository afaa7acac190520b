/*
 * Binds a list of Chiffre name/value pairs into rows inflated from list_grh, with the name in
 * txt_grh and the value in valeur_grh. Two strings given to the constructor are not tied to any
 * Chiffre and appear only as extra text on the rows at positions 8 and 9, so the order of list_grh
 * matters. A row named "Alertes" (in any case) is drawn in red with its linGrh block made
 * invisible. Every other row gets both restored, because RecyclerView reuses holders between
 * positions.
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
import com.ixsalin.dashbord.model.Chiffre;

import java.util.ArrayList;

public class GRHAdapter extends RecyclerView.Adapter<GRHAdapter.MyViewHolder> {

    private ArrayList<Chiffre> list_grh;
    private Context context;
    /**
     * There is no setter, so these keep the constructor values for the adapter's whole lifetime.
     */
    private String txt_heure,txt_jour;

    public GRHAdapter(Context context, ArrayList<Chiffre> list_grh,String txt_heure,String txt_jour) {
        this.list_grh = list_grh;
        this.context = context;
        this.txt_heure = txt_heure;
        this.txt_jour =  txt_jour;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView valeur_grh;
        public TextView txt_grh;
        public TextView txt_grh_supp;

        View itemView;

        public LinearLayout linGrh;



        MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            valeur_grh =  itemView.findViewById(R.id.valeur_grh);
            txt_grh =  itemView.findViewById(R.id.txt_grh);
            txt_grh_supp =  itemView.findViewById(R.id.txt_grh_supp);
            linGrh =  itemView.findViewById(R.id.linGrh);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grh, parent, false);
        return new GRHAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txt_grh.setText(list_grh.get(position).getNom_chiffre());
        holder.valeur_grh.setText(list_grh.get(position).getVal_chiffre());

        // txt_heure gets an "h" suffix here and txt_jour a "j" suffix below. Both come from the
        // constructor, not from the row's Chiffre. Other rows hide the text again.
        holder.txt_grh_supp.setVisibility(View.GONE);
        if(position ==8){
            holder.txt_grh_supp.setText(this.txt_heure + "h");
            holder.txt_grh_supp.setVisibility(View.VISIBLE);
        }

        if(position ==9){
            holder.txt_grh_supp.setText(this.txt_jour + "j");
            holder.txt_grh_supp.setVisibility(View.VISIBLE);
        }

        // The else branch undoes both changes because a holder that showed "Alertes" may later be
        // rebound to another row. A null name here throws NullPointerException.
        if (list_grh.get(position).getNom_chiffre().equalsIgnoreCase("Alertes")){
            holder.txt_grh.setTextColor(context.getResources().getColor(R.color.md_red_A700));
            holder.linGrh.setVisibility(View.INVISIBLE);
        } else {
            // valeur_grh keeps the layout's text colour
            holder.txt_grh.setTextColor(holder.valeur_grh.getTextColors());
            holder.linGrh.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // This is read on every layout pass, so the list passed in is used live. Changes to it
        // show only after a notify call on the adapter.
        return list_grh.size();
    }
}
