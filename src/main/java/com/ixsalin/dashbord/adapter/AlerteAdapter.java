/*
 * Lists alert indicators, each Chiffre row showing its name, its value and an alert icon on a
 * background colour chosen from the name. onBindViewHolder first resets the styling a recycled
 * holder may carry, then applies overrides by name. Two day-before alerts get primary2 text and
 * icon, the Pharmacie/Actes/Autres sub-lines get background-coloured values, and "Suppressions du
 * jour" and empty names hide the coloured block. Tapping either day-before alert opens
 * TabLayoutActivity with a position code and a title, and taps on other rows do nothing.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.activity.TabLayoutActivity;
import com.ixsalin.dashbord.model.Chiffre;

import java.util.ArrayList;

public class AlerteAdapter extends RecyclerView.Adapter<AlerteAdapter.MyViewHolder> {

    private ArrayList<Chiffre> alertes;
    private Context context;


    /**
     * Returns a colour resource id, not a colour value, so callers must resolve it through
     * Resources. Matching is exact and case-sensitive, unlike the equalsIgnoreCase checks in
     * onBindViewHolder, and any name not listed falls to colorA.
     */
    public static int getBackgroundColor(String alerte) {

        switch (alerte){

            // The label carries two trailing spaces, so a name without them takes the default
            // colour instead.
            case "CA manuel du jour  ":
                return R.color.colorAccent1 ;

            case "Factures non receptionnées":
            case "Factures ouvertes":
            case "Sortants non facturés":
            case "Cumul passagers impayés":
                return R.color.md_red_400  ;


            case "Impayées PEC > 6 mois":
                return R.color.md_red_400  ;

            case "% global CA manuel 2019":
                return R.color.md_red_400  ;

            case "Total des créances net":
            case "Contentieux":
                return R.color.colorA;

            case "Factures non envoyées":
                return R.color.md_red_400   ;

            case "Suppressions du jour":
            // Empty names get the list background, and at bind time their block is also made
            // invisible.
            case "":
            case "Pharmacie:":
            case "Actes:":
            case "Autres:":
                return R.color.rv_background  ;

            case "Trop moins perçu":
                return R.color.md_red_400  ;

            case "Boites non conformes":
                return R.color.md_red_400  ;

            case "Factures impayées j-1":
                return R.color.primary_light  ;

            case "Dossiers externes j-1 non clôturés":
                return R.color.md_red_400  ;

            default:
                return R.color.colorA;

        }
    }

    public AlerteAdapter(ArrayList<Chiffre> alertes, Context activity) {
        this.alertes= alertes;
        this.context = activity;

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_indice, valeur_indice;
        public LinearLayout linAlerteIndice;
        public ImageView imgAltInd;
        /**
         * Captured from the freshly inflated layout before any bind changes it, so a recycled
         * holder can be put back to its original text colours.
         */
        ColorStateList plainColours;
        View itemView;
        MyViewHolder(View view) {
            super(view);
            this.itemView= view;
            txt_indice = (TextView) view.findViewById(R.id.txt_indice);
            valeur_indice = (TextView) view.findViewById(R.id.valeur_indice);
            linAlerteIndice = view.findViewById(R.id.linAlerteIndice);
            imgAltInd = view.findViewById(R.id.imgAltInd);
            plainColours = txt_indice.getTextColors();

        }
    }

    @Override
    public AlerteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_indice_alertes, parent, false);
        return new AlerteAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AlerteAdapter.MyViewHolder holder, final int position) {
        holder.txt_indice.setText(alertes.get(position).getNom_chiffre());
        holder.valeur_indice.setText(alertes.get(position).getVal_chiffre());

        // Example: "Contentieux" resolves to R.color.colorA, which getColor turns into the actual
        // colour value for the row background.
        holder.linAlerteIndice.setBackgroundColor(context.getResources().getColor(getBackgroundColor(alertes.get(position).getNom_chiffre())));
        holder.imgAltInd.setImageDrawable(context.getResources().getDrawable(R.drawable.alerte));
        // A recycled holder first gets the layout's text colour and an unfiltered icon back.
        holder.txt_indice.setTextColor(holder.plainColours);
        holder.valeur_indice.setTextColor(holder.plainColours);
        holder.imgAltInd.clearColorFilter();

        // Runs after the reset above, so only these two rows keep the primary2 text and icon tint
        // when holders are reused.
        if (alertes.get(position).getNom_chiffre().equalsIgnoreCase("Factures impayées j-1")||
                alertes.get(position).getNom_chiffre().equalsIgnoreCase("Dossiers externes j-1 non clôturés")){
            holder.txt_indice.setTextColor(context.getResources().getColor(R.color.primary2));
            holder.valeur_indice.setTextColor(context.getResources().getColor(R.color.primary2));
            holder.imgAltInd.setColorFilter(context.getResources().getColor(R.color.primary2));
        }

        // A new listener replaces the previous one on every bind, and on tap it reads the name at
        // the position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (alertes.get(position).getNom_chiffre().equalsIgnoreCase("Factures impayées j-1")){
                    Intent intent = new Intent(context, TabLayoutActivity.class);
                    // The code 150 and the title are the extras TabLayoutActivity receives for
                    // this alert, and the next branch sends 160 instead.
                    intent.putExtra("position", 150);
                    intent.putExtra("title", "Factures impayées j-1");
                    context.startActivity(intent);
                } else if (alertes.get(position).getNom_chiffre().equalsIgnoreCase("Dossiers externes j-1 non clôturés")){
                    Intent intent = new Intent(context, TabLayoutActivity.class);
                    intent.putExtra("position", 160);
                    intent.putExtra("title", "Dossiers externes j-1 non clôturés");
                    context.startActivity(intent);
                }
            }
        });

        // These sub-line values switch to the background colour resource only after the reset, so
        // recycled rows of other names keep their plain colour.
        if (alertes.get(position).getNom_chiffre().equalsIgnoreCase("Pharmacie:")||
                alertes.get(position).getNom_chiffre().equalsIgnoreCase("Actes:")||
                alertes.get(position).getNom_chiffre().equalsIgnoreCase("Autres:")){
            holder.valeur_indice.setTextColor(context.getResources().getColor(R.color.background));
        }

        // INVISIBLE hides the coloured block but keeps its space in the list. The else branch
        // restores visibility, so a recycled holder that last showed such a row becomes visible
        // again.
        if (alertes.get(position).getNom_chiffre().equalsIgnoreCase("Suppressions du jour")||
                alertes.get(position).getNom_chiffre().equalsIgnoreCase("")){
            holder.linAlerteIndice.setVisibility(View.INVISIBLE);
        } else {
            holder.linAlerteIndice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return alertes.size();
    }

}
