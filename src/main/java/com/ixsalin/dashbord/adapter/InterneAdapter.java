/*
 * Lists services in list_internes_item rows. Each Inter_Exter gives a service name plus bed,
 * occupied, night and accompanying-person counts, shown with locale digit grouping. The last
 * column is an occupancy rate worked out at bind time from the nights, the accompanying count, the
 * beds and the days since 1 January of the current year. Rows alternate between white and
 * med_background. getCount, getItem and getItems give callers direct access to the same list the
 * adapter binds.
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

public class InterneAdapter extends RecyclerView.Adapter<InterneAdapter.MyViewHolder> {

    /**
     * Shows at most two decimals and drops trailing zeros: 83.333 shows as 83.33, and 100.0 as
     * 100.
     */
    DecimalFormat df = new DecimalFormat("#.##");

    private Context context;
    private ArrayList<Inter_Exter> interExters;

    /**
     * Both are overwritten on every bind and hold only the last bound row's results. They carry
     * nothing from one row to the next.
     */
    private Float somme = 0f;
    private int nbJour = 0;

    public InterneAdapter(Context context, ArrayList<Inter_Exter> interExters) {
        this.interExters = interExters;
        this.context = context;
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView txtSer,txtLit,txtAdm,txtNui,txtNuiAcc,txtTaux;
        LinearLayout linsection;

        MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            txtSer =  itemView.findViewById(R.id.txtSer);
            txtLit =  itemView.findViewById(R.id.txtLit);
            txtAdm =  itemView.findViewById(R.id.txtAdm);
            txtNui =  itemView.findViewById(R.id.txtNui);
            txtNuiAcc =  itemView.findViewById(R.id.txtNuiAcc);
            txtTaux =  itemView.findViewById(R.id.txtTaux);
            linsection = itemView.findViewById(R.id.lin_Section);
        }
    }

    @Override
    public int getItemCount() {
        return interExters.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_internes_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            // The start date is built as "01/01/" followed by the current year, and the count is
            // recomputed on every bind.
            nbJour = OtherFunction.getNbrJour(("01/01/" + OtherFunction.getThisyear()),  OtherFunction.getCurrentDate());
            // Rate = (nights + accompanying) / (beds × days) × 100. For example, 300 nights, 60
            // accompanying, 10 beds and 36 days give 360 / 360 × 100 = 100, shown as "100%". A
            // non-numeric field throws NumberFormatException, which the catch below prints, and
            // the setText calls after it are skipped.
            somme = (( Float.valueOf(interExters.get(position).getNbNuite()) + Float.valueOf(interExters.get(position).getNbAcc()) ) / (Float.valueOf(interExters.get(position).getNbLit()) * nbJour)) * 100;

            holder.txtSer.setText(interExters.get(position).getNomSer());
            holder.txtLit.setText(String.format("%,d", Integer.valueOf(interExters.get(position).getNbLit())));
            holder.txtAdm.setText(String.format("%,d", Integer.valueOf(interExters.get(position).getNbOccupe())));
            holder.txtNui.setText(String.format("%,d", Integer.valueOf(interExters.get(position).getNbNuite())));
            holder.txtNuiAcc.setText(String.format("%,d", Integer.valueOf(interExters.get(position).getNbAcc())));
            holder.txtTaux.setText(df.format(somme) + "%");
            // Both branches set a colour, so every recycled row gets recoloured: odd positions
            // med_background, even ones white.
            if (position % 2 == 1) {
                holder.linsection.setBackgroundColor(context.getResources().getColor(R.color.med_background));
            } else {
                holder.linsection.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
