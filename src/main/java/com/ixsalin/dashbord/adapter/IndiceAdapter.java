/*
 * Shows indicator rows in list_indice_alertes items, each with a Chiffre name and value. The
 * background colour of each row is chosen from its name by the static getBackgroundColor. The row
 * named "Masse Salariale/CA" gets primary2 text and a primary2 icon tint. Tapping it opens
 * TabLayoutActivity with a fixed position of 100 and the title "GRH". Every other row goes back to
 * the layout's own text colour with no icon tint, and tapping it does nothing. The reset branch is
 * needed because holders are reused across positions.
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

public class IndiceAdapter extends RecyclerView.Adapter<IndiceAdapter.MyViewHolder> {

    private ArrayList<Chiffre> list_indices;

    private Context context;

    public IndiceAdapter(Context context, ArrayList<Chiffre> list_indices) {
        this.list_indices = list_indices;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_indice,valeur_indice;

        public LinearLayout linAlerteIndice;

        public ImageView imgAltInd;
        /**
         * This is captured in the holder constructor, before any bind recolours txt_indice, so it
         * keeps the layout's default colours. It restores both text views on rows that are not
         * highlighted.
         */
        ColorStateList plainColours;

        View itemView;

        MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            txt_indice =  itemView.findViewById(R.id.txt_indice);
            valeur_indice =  itemView.findViewById(R.id.valeur_indice);
            linAlerteIndice =  itemView.findViewById(R.id.linAlerteIndice);
            imgAltInd =  itemView.findViewById(R.id.imgAltInd);
            plainColours = txt_indice.getTextColors();

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_indice_alertes, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txt_indice.setText(list_indices.get(position).getNom_chiffre());
        holder.valeur_indice.setText(list_indices.get(position).getVal_chiffre());
        // getBackgroundColor turns the name into a colour resource id, which is then resolved to a
        // colour value.
        holder.linAlerteIndice.setBackgroundColor(context.getResources().getColor(getBackgroundColor(list_indices.get(position).getNom_chiffre())));
        // The icon is set again on every bind, so a reused holder always starts from info_bloc.
        holder.imgAltInd.setImageDrawable(context.getResources().getDrawable(R.drawable.info_bloc));

        // This test ignores case, while getBackgroundColor needs the exact spelling and case.
        if (list_indices.get(position).getNom_chiffre().equalsIgnoreCase("Masse Salariale/CA")) {
            holder.txt_indice.setTextColor(context.getResources().getColor(R.color.primary2));
            holder.valeur_indice.setTextColor(context.getResources().getColor(R.color.primary2));
            holder.imgAltInd.setColorFilter(context.getResources().getColor(R.color.primary2));
        } else {
            holder.txt_indice.setTextColor(holder.plainColours);
            holder.valeur_indice.setTextColor(holder.plainColours);
            holder.imgAltInd.clearColorFilter();
        }

        // A new listener replaces the previous one on each bind. It reads the position captured at
        // this bind, not the holder's current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (list_indices.get(position).getNom_chiffre().equalsIgnoreCase("Masse Salariale/CA")) {

                    Intent toAlert = new Intent(context, TabLayoutActivity.class);
                    // Both extras are constants and are not taken from the row's data.
                    toAlert.putExtra("position", 100);
                    toAlert.putExtra("title", "GRH");
                    context.startActivity(toAlert);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list_indices.size();
    }


    /**
     * Maps an exact name to a colour resource id, not to a colour value, so callers resolve it
     * with getColor. Four names give primary_light: Marge pharmacie, Remise moyenne, Ajustement
     * moyen and Masse Salariale/CA. Valeur K-Opératoire gives md_red_400. The [400] case gives
     * colorAccent1, which is the same as the default for any unlisted name. Switching on a null
     * String throws NullPointerException.
     */
    public static int getBackgroundColor(String nom) {
        int bckground;
        switch (nom) {
            case "Marge pharmacie": {
                bckground = R.color.primary_light;
                break;
            }

            case "Valeur K-Opératoire": {
                bckground = R.color.md_red_400;
                break;
            }

            case "Remise moyenne": {
                bckground = R.color.primary_light;
                break;
            }
            case "CA moyen généré par chambre [400]": {
                bckground = R.color.colorAccent1;
                break;
            }

            case "Ajustement moyen": {

                bckground = R.color.primary_light;
                break;
            }
            case "Masse Salariale/CA": {
                bckground = R.color.primary_light;
                break;
            }
            default: {
                bckground = R.color.colorAccent1;
                break;
            }

        }

        return bckground;
    }
}
