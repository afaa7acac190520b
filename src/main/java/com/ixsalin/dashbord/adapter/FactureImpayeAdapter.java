/*
 * Shows FactureImpayee records as striped table rows: dossier number, last name then first name,
 * amount, advance and balance, with the date cell always cleared. Row backgrounds alternate
 * between white and med_background by position. An exception while binding one row is printed and
 * does not stop the rest of the list. getCount, getItem and getItems expose the same list that
 * getItemCount reads.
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
import com.ixsalin.dashbord.model.FactureImpayee;

import java.util.ArrayList;

public class FactureImpayeAdapter extends RecyclerView.Adapter<FactureImpayeAdapter.MyViewHolder> {
    private ArrayList<FactureImpayee> factureImpayees;
    private Context context;
    private Float somme;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtDossier, txtName, txtDate, txtMnt, txtAvances, txtSoldes;
        LinearLayout linsection;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            txtDossier = (TextView) view.findViewById(R.id.txtDossier);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtMnt = (TextView) view.findViewById(R.id.txtMnt);
            txtAvances = (TextView) view.findViewById(R.id.txtAvances);
            txtSoldes = (TextView) view.findViewById(R.id.txtSoldes);
            linsection = (LinearLayout) view.findViewById(R.id.lin_Section);
        }
    }

    public FactureImpayeAdapter(Context mContext, ArrayList<FactureImpayee> factureImpayees) {
        this.factureImpayees = factureImpayees;
        this.context = mContext;
    }

    public int getCount() {
        return factureImpayees.size();
    }

    public FactureImpayee getItem(int position) {
        return factureImpayees.get(position);
    }

    /**
     * Returns the adapter's own list reference, so changes made through it must be followed by a
     * notify call on the adapter.
     */
    public ArrayList<FactureImpayee> getItems() {
        return factureImpayees;
    }

    @Override
    public int getItemCount() {
        return factureImpayees.size();
    }

    @Override
    public FactureImpayeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_facture_item, parent, false);

        return new FactureImpayeAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FactureImpayeAdapter.MyViewHolder holder, int position) {
        // An exception from any getter or view call is printed and skipped. Fields already set
        // keep their new text, and the rest keep the recycled holder's old text.
        try {
            holder.txtDossier.setText(factureImpayees.get(position).getNumDoss());
            // Last name comes first here, the reverse of the order used in DossierExterneAdapter.
            holder.txtName.setText(factureImpayees.get(position).getNomCli() + " " + factureImpayees.get(position).getPrenom());
            holder.txtDate.setText("");
            // Concatenating with "" turns the value into text through string conversion, so
            // numbers print without grouping or rounding, and a null reference prints as the word
            // null.
            holder.txtMnt.setText("" + factureImpayees.get(position).getMntHo());
            holder.txtAvances.setText("" + factureImpayees.get(position).getAvance());
            // The balance column is filled from getMntCli.
            holder.txtSoldes.setText("" + factureImpayees.get(position).getMntCli());
            // Parity picks the background: rows 0, 2 and 4 are white and rows 1, 3 and 5 are
            // med_background. Both branches set a colour, which resets recycled holders.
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
        // The id is the position itself, so it shifts when items before it are inserted or
        // removed.
        return position;
    }
}
