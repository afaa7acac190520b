/*
 * Shows patient figures as Chiffre rows in the list_grh layout, reusing the GRH row ids. The
 * meaning of each row is tied to its fixed position rather than to its data. A second list of
 * strings supplies percentages for eight set positions. Positions 0 and 4 are underlined headers
 * that open InternesActivity and ExternesActivity when tapped, and some other positions are
 * recoloured or lose their linGrh block. On each bind, a configuration value read through
 * OtherFunction can hide five positions entirely. Every styling choice has an opposite branch
 * because RecyclerView reuses holders.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.activity.ExternesActivity;
import com.ixsalin.dashbord.activity.InternesActivity;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Chiffre;

import java.util.ArrayList;

public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.MyViewHolder> {

    private ArrayList<Chiffre> list_patient;
    /**
     * The field starts empty, but the constructor replaces it with the caller's list, which is
     * then used as given.
     */
    private ArrayList<String> list = new ArrayList<>();

    private Context context;

    public PatientAdapter(Context context, ArrayList<Chiffre> list_patient, ArrayList<String> list) {
        this.list_patient = list_patient;
        this.context = context;
        this.list = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView valeur_patient;
        public TextView txt_patient;
        public TextView txt_patient_supp;

        View itemView;

        public LinearLayout linGrh;
        LinearLayout container;



        MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            valeur_patient =  itemView.findViewById(R.id.valeur_grh);
            txt_patient =  itemView.findViewById(R.id.txt_grh);
            txt_patient_supp =  itemView.findViewById(R.id.txt_grh_supp);
            linGrh =  itemView.findViewById(R.id.linGrh);
            container = itemView.findViewById(R.id.container);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grh, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txt_patient.setText(list_patient.get(position).getNom_chiffre());
        holder.valeur_patient.setText(list_patient.get(position).getVal_chiffre());

        holder.txt_patient_supp.setVisibility(View.GONE);
        // Positions 0, 4, 7, 10, 15, 16, 17 and 18 take entries 0 to 7 in that order, each
        // followed by "%". The guard only checks that the list is not empty, so a non-empty list
        // needs all eight entries for every mapped row to bind. ArrayList.get throws
        // IndexOutOfBoundsException past its size.
        if (list.size() > 0) {

        if (position == 0) {
            holder.txt_patient_supp.setVisibility(View.VISIBLE);
            holder.txt_patient_supp.setText(list.get(0) + "%");
        }else if (position == 4 ) {
            holder.txt_patient_supp.setVisibility(View.VISIBLE);
            holder.txt_patient_supp.setText(list.get(1) + "%");
        }else if (position == 7 ) {
            holder.txt_patient_supp.setVisibility(View.VISIBLE);
            holder.txt_patient_supp.setText(list.get(2) + "%");
        }else if (position == 10 ) {
            holder.txt_patient_supp.setVisibility(View.VISIBLE);
            holder.txt_patient_supp.setText(list.get(3) + "%");
        }else if (position == 15 ) {
            holder.txt_patient_supp.setVisibility(View.VISIBLE);
            holder.txt_patient_supp.setText(list.get(4) + "%");
        }else if (position == 16 ) {
            holder.txt_patient_supp.setVisibility(View.VISIBLE);
            holder.txt_patient_supp.setText(list.get(5) + "%");
        }else if (position == 17 ) {
            holder.txt_patient_supp.setVisibility(View.VISIBLE);
            holder.txt_patient_supp.setText(list.get(6) + "%");
        }else if (position == 18 ) {
            holder.txt_patient_supp.setVisibility(View.VISIBLE);
            holder.txt_patient_supp.setText(list.get(7) + "%");
        }
        }

        // Positions 14 and 19 keep their space in the layout but hide the linGrh block.
        holder.linGrh.setVisibility(position==14 || position==19 ? View.INVISIBLE : View.VISIBLE);

        // These six positions get background1 for the name. Position 6 is coloured this way but is
        // neither underlined nor clickable.
        if (position == 0 || position ==4 ||  position ==6 || position ==10||  position ==14|| position ==19){
            holder.txt_patient.setTextColor(context.getResources().getColor(R.color.background1));
        } else {
            // valeur_patient keeps the layout's text colour
            holder.txt_patient.setTextColor(holder.valeur_patient.getTextColors());
        }

        if (position == 0 || position ==4){
            // Setting the underline bit with | and clearing it with & ~ leaves the TextView's
            // other paint flags as they were.
            holder.txt_patient.setPaintFlags(holder.txt_patient.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);

            holder.txt_patient_supp.setPaintFlags(holder.txt_patient_supp.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);

            holder.valeur_patient.setPaintFlags(holder.valeur_patient.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            holder.txt_patient.setPaintFlags(holder.txt_patient.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.txt_patient_supp.setPaintFlags(holder.txt_patient_supp.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.valeur_patient.setPaintFlags(holder.valeur_patient.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        // Only positions 0 and 4 navigate. The listener is replaced on every bind and uses the
        // position captured at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (position == 0) {
                    Intent internes = new Intent(context, InternesActivity.class);
                    context.startActivity(internes);
                }

                else if (position == 4) {
                    Intent externes = new Intent(context, ExternesActivity.class);
                    context.startActivity(externes);
                }

            }
        });


        // This value is looked up again on every bind. Under either value, positions 2, 6, 7, 8
        // and 9 are hidden, including row 7, which carries list entry 2. With any other value the
        // container's visibility is not touched.
        String valeurbase =  OtherFunction.getConfigurationByParam(context, "param").getValeur();
        if (valeurbase.equalsIgnoreCase("PARAM_VALUE_1") || valeurbase.equalsIgnoreCase("PARAM_VALUE_2")) {
            if (position == 2 || position == 6  ||
                    position == 7  || position == 8 ||  position == 9) {
                OtherFunction.hideView(holder.container);
            } else {
                OtherFunction.showView(holder.container);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list_patient.size();
    }
}
