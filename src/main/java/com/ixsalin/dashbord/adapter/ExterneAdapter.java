/*
 * Shows Inter_Exter entries as service rows with the occupied count and an average computed as
 * getCa divided by getNbOccupe. Entries whose occupied count is zero stay in the list and in
 * getItemCount, but their row view is hidden. Both numbers arrive as text and are parsed again on
 * every bind.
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
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Inter_Exter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ExterneAdapter extends RecyclerView.Adapter<ExterneAdapter.MyViewHolder> {
    private ArrayList<Inter_Exter> interExters;
    private Context context;
    /**
     * Formats the average with at most two decimals and drops trailing zeros.
     */
    DecimalFormat df = new DecimalFormat("#.##");

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtCen, txtAdm, txtMon;
        LinearLayout linsection;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            txtCen = (TextView) view.findViewById(R.id.txtCen);
            txtAdm = (TextView) view.findViewById(R.id.txtAdm);
            txtMon = (TextView) view.findViewById(R.id.txtMon);
            linsection = (LinearLayout) view.findViewById(R.id.lin_Section);
        }
    }

    public ExterneAdapter(Context mContext, ArrayList<Inter_Exter> listInterExter) {
        this.interExters = listInterExter;
        this.context = mContext;
    }

    public int getCount() {
        return interExters.size();
    }

    public Inter_Exter getItem(int position) {
        return interExters.get(position);
    }

    public ArrayList<Inter_Exter> getItems() {
        return interExters;
    }

    @Override
    public int getItemCount() {
        return interExters.size();
    }

    @Override
    public ExterneAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_externes_item, parent, false);

        return new ExterneAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExterneAdapter.MyViewHolder holder, int position) {
        try {
            // Integer.valueOf needs integer text, so a value such as "3.0" throws
            // NumberFormatException. The catch below prints it, and the row keeps what the holder
            // showed before.
            if (Integer.valueOf(interExters.get(position).getNbOccupe()) != 0) {
                // Shown again because a recycled holder may have been hidden while bound to a
                // zero-count row.
                OtherFunction.showView(holder.itemView);
                holder.txtCen.setText(interExters.get(position).getNomSer());
                // The count is grouped by the default locale, so 1500 prints as 1,500 in an
                // English locale.
                holder.txtAdm.setText(String.format("%,d", Integer.valueOf(interExters.get(position).getNbOccupe())));
                if (interExters.get(position).getCa() != null) {
                    // Average per occupied place: a ca of "1000" over "3" gives 333.333…, shown as
                    // 333.33. The zero check above keeps the divisor from being zero.
                    holder.txtMon.setText(df.format(Float.parseFloat(interExters.get(position).getCa()) / Float.parseFloat(interExters.get(position).getNbOccupe())));
                } else {
                    // Cleared rather than left alone, so a recycled holder does not keep another
                    // row's average.
                    holder.txtMon.setText("");
                }
            } else
                OtherFunction.hideView(holder.itemView);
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
