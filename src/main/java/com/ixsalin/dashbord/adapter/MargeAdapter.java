/*
 * Renders pharmacy margin rows from MargePharmacie records. Quantity, sale and purchase values are
 * parsed as floats and shown rounded with locale digit grouping. The margin and its percentage of
 * the purchase value are derived at bind time, and rows alternate between white and
 * med_background.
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
import com.ixsalin.dashbord.model.MargePharmacie;

import java.util.ArrayList;

public class MargeAdapter extends RecyclerView.Adapter<MargeAdapter.MyViewHolder> {


    private  ArrayList<MargePharmacie> margePharmacie ;
    private Context context;

    public MargeAdapter(Context context,ArrayList<MargePharmacie> margePharmacie) {
        this. margePharmacie =  margePharmacie;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDim,txtQte,txtVen,txtAch,txtMar,txtPour;
        View itemView;
        public LinearLayout linsection;

        MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            txtDim =  itemView.findViewById(R.id.txtDim);
            txtQte =  itemView.findViewById(R.id.txtQte);
            txtVen =  itemView.findViewById(R.id.txtVen);
            txtAch =  itemView.findViewById(R.id.txtAch);
            txtMar =  itemView.findViewById(R.id.txtMar);
            txtPour =  itemView.findViewById(R.id.txtPour);
            linsection = itemView.findViewById(R.id.linsection);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_marge, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Margin = vente − achat, and percentage = margin × 100 / achat. For example, vente 150
        // and achat 100 give 50 and "50%". There is no try/catch here, so a non-numeric field
        // throws NumberFormatException out of onBindViewHolder. An achat of 0 makes the float
        // division give Infinity or NaN. Math.round then turns these into Integer.MAX_VALUE,
        // Integer.MIN_VALUE or 0.
        Float difference = Float.parseFloat(margePharmacie.get(position).getVente()) - Float.parseFloat(margePharmacie.get(position).getAchat());
        Float pourcentage = ((difference * 100) / Float.parseFloat(margePharmacie.get(position).getAchat()));

        holder.txtDim.setText(margePharmacie.get(position).getDim());
        // Math.round on a float returns an int, which matches %,d. For example, 1234.6 shows as
        // 1,235 in an English locale.
        holder.txtQte.setText(String.format("%,d", Math.round(Float.parseFloat(margePharmacie.get(position).getQuantite()))));
        holder.txtVen.setText(String.format("%,d", Math.round(Float.parseFloat(margePharmacie.get(position).getVente()))));
        holder.txtAch.setText(String.format("%,d", Math.round(Float.parseFloat(margePharmacie.get(position).getAchat()))));
        holder.txtMar.setText(String.format("%,d", Math.round(difference)));
        holder.txtPour.setText(String.format("%,d", Math.round(pourcentage)) + "%");

        // Each branch sets a colour, so a reused holder never keeps the previous row's stripe.
        if (position % 2 == 1)
            holder.linsection.setBackgroundColor( context.getResources().getColor(R.color.med_background));
        else
            holder.linsection.setBackgroundColor( context.getResources().getColor(R.color.white));
    }

    @Override
    public int getItemCount() {
        return  margePharmacie.size();
    }
}
