/*
 * Shows DetailsExterne records as striped table rows: dossier number, first name then last name,
 * nationality label, the address in the service column, and the amount. The date cell is always
 * cleared. Alternate rows switch background between white and med_background. getCount, getItem
 * and getItems expose the same list that getItemCount reads, and getItemId returns the position.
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
import com.ixsalin.dashbord.model.DetailsExterne;

import java.util.ArrayList;

public class DossierExterneAdapter extends RecyclerView.Adapter<DossierExterneAdapter.MyViewHolder> {
    private ArrayList<DetailsExterne> detailsExternes;
    private Context context;
    private Float somme;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtDossier, txtName, txtNatio, txtDate, txtService, txtMnt;
        LinearLayout linsection;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            txtDossier = (TextView) view.findViewById(R.id.txtDossier);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtNatio = (TextView) view.findViewById(R.id.txtNatio);
            txtService = (TextView) view.findViewById(R.id.txtService);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtMnt = (TextView) view.findViewById(R.id.txtMnt);
            linsection = (LinearLayout) view.findViewById(R.id.lin_Section);
        }
    }

    public DossierExterneAdapter(Context mContext, ArrayList<DetailsExterne> listDetailsExterne) {
        this.detailsExternes = listDetailsExterne;
        this.context = mContext;
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getCount() {
        return detailsExternes.size();
    }

    public DetailsExterne getItem(int position) {
        return detailsExternes.get(position);
    }

    /**
     * Returns the adapter's own list reference, so changes made through it change what gets bound;
     * the adapter must be notified after such changes.
     */
    public ArrayList<DetailsExterne> getItems() {
        return detailsExternes;
    }

    @Override
    public int getItemCount() {
        return detailsExternes.size();
    }

    @Override
    public DossierExterneAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_dossier_item, parent, false);

        return new DossierExterneAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DossierExterneAdapter.MyViewHolder holder, int position) {
        // Any exception stops binding at the field that failed, for example a null from
        // getNation() before libNat is read. Fields set before that point show the new record, the
        // rest keep the recycled holder's old text, and the stack trace is only printed.
        try {
            holder.txtDossier.setText(detailsExternes.get(position).getNumDoss());
            holder.txtName.setText(detailsExternes.get(position).getPrenom() + " " + detailsExternes.get(position).getNomCli());
            holder.txtNatio.setText(detailsExternes.get(position).getNation().libNat);
            // Always emptied, so a recycled holder never shows a date left over from another row.
            holder.txtDate.setText("");
            holder.txtService.setText(detailsExternes.get(position).getAdrCli());
            holder.txtMnt.setText(detailsExternes.get(position).getMntCli());
            // Odd positions get med_background and even ones white, so row 0 is white, row 1
            // tinted and row 2 white. Both branches set a colour so that a recycled holder never
            // keeps the wrong stripe.
            if (position % 2 == 1) {
                holder.linsection.setBackgroundColor(context.getResources().getColor(R.color.med_background));
            } else {
                holder.linsection.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }
}
