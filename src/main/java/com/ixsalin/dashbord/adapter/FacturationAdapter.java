/*
 * Shows a fixed block of Chiffre figures, each as a name and a value, where the row position
 * carries meaning. Rows 0 and 3 open a section with a title; rows 0, 2 and 3 get the colorAccent1
 * band and every other row gets md_red_500. When a non-empty facturations list is supplied, rows 2
 * and 5 become links, and tapping one calls getDetailInterne on the hosting ChiffresJourActivity
 * with that row's position. Facturations is only checked for null and size here; its entries are
 * never read.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.activity.ChiffresJourActivity;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Facturation;

import java.util.ArrayList;

public class FacturationAdapter extends RecyclerView.Adapter<FacturationAdapter.MyViewHolder> {

    private ArrayList<Chiffre> list_factures;
    /**
     * Scratch value rewritten right before each use in onBindViewHolder; it holds nothing that
     * matters between binds.
     */
    private String textTitle;
    private ArrayList<Facturation> facturations;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, valeur_text, valeur_facture;
        public LinearLayout linAlerteIndice;
        public ImageView imgAltInd;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            valeur_text = (TextView) view.findViewById(R.id.valeur_text);
            valeur_facture = (TextView) view.findViewById(R.id.valeur_facture);
            linAlerteIndice = (LinearLayout) view.findViewById(R.id.linAlerteIndice);
            imgAltInd = (ImageView) view.findViewById(R.id.imgAltInd);
        }
    }

    /**
     * Leaves facturations null, so no row gets a click handler or the primary2 highlight.
     */
    public FacturationAdapter(ArrayList<Chiffre> list_factures, Context mContext) {
        this.list_factures = list_factures;
        this.context = mContext;
    }

    /**
     * With a non-empty facturations list, rows 2 and 5 are highlighted and made clickable.
     */
    public FacturationAdapter(ArrayList<Chiffre> list_factures, ArrayList<Facturation> facturations, Context mContext) {
        this.list_factures = list_factures;
        this.facturations = facturations;
        this.context = mContext;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_facturation, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // getBackgroundColor returns a colour resource id, which is resolved here before use.
        holder.linAlerteIndice.setBackgroundColor(context.getResources().getColor(getBackgroundColor(position)));
        // Every row gets the same facture icon, whatever its band colour.
        holder.imgAltInd.setImageDrawable(context.getResources().getDrawable(R.drawable.facture));
        // Rows 0 and 3 start a section and carry its title
        if (position == 0 || position == 3) {
            if (position == 0) {
                textTitle = "Délais moyen d'attente patient (h:m)";
            } else {
                textTitle = "Durée moyenne de facturation (instances inclus)";
            }
            // Shown explicitly because a recycled holder may come from a row that hid its title.
            OtherFunction.showView(holder.txt_title);
            holder.txt_title.setText(textTitle);
            holder.valeur_text.setText(list_factures.get(position).getNom_chiffre());
            holder.valeur_facture.setText(list_factures.get(position).getVal_chiffre());
        } else {
            // Rows other than 0 and 3 hide the title; the name and value are set the same way in
            // both branches, so only the title differs.
            OtherFunction.hideView(holder.txt_title);
            holder.valeur_text.setText(list_factures.get(position).getNom_chiffre());
            holder.valeur_facture.setText(list_factures.get(position).getVal_chiffre());
        }
        // Detail links need a non-null, non-empty facturations list. Row 2 passes its own
        // position, and DetailsInterneAdapter later reads 2 or 5 to choose the minutes field.
        // Every other row drops a recycled holder's link and highlight (valeur_facture keeps the
        // layout's text colour).
        holder.valeur_text.setTextColor(holder.valeur_facture.getTextColors());
        holder.itemView.setOnClickListener(null);
        if (facturations != null && facturations.size() > 0) {
            if (position == 2) {
                holder.valeur_text.setTextColor(context.getResources().getColor(R.color.primary2));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The class must match exactly, so a Context that is a subclass of
                        // ChiffresJourActivity, or a wrapper around one, makes the tap do nothing.
                        if (context.getClass().equals(ChiffresJourActivity.class)) {
                            ((ChiffresJourActivity) context).getDetailInterne(position);
                        }
                    }
                });
            }
            // Same handling as row 2; the activity receives 5 instead, which lets it tell the two
            // links apart.
            if (position == 5) {
                holder.valeur_text.setTextColor(context.getResources().getColor(R.color.primary2));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context.getClass().equals(ChiffresJourActivity.class)) {
                            ((ChiffresJourActivity) context).getDetailInterne(position);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from list_factures alone; the size of facturations has no effect on
        // it.
        return list_factures.size();
    }

    /**
     * Static, so it needs no adapter instance. It returns a colour resource id, not a resolved
     * colour: position 2 gives R.color.colorAccent1 and position 4 gives R.color.md_red_500.
     */
    public static int getBackgroundColor(int position) {
        int value;
        if (position == 0 || position == 2 || position == 3) {
            value = R.color.colorAccent1;
        } else {
            value = R.color.md_red_500;
        }
        return value;
    }


}
