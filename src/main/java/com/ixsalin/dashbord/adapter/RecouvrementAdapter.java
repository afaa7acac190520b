/*
 * Shows a list of Recouvrement records as striped rows of the list_recouvr_item layout in a
 * RecyclerView. MyViewHolder finds the section layout and five text fields once per inflated row,
 * and onBindViewHolder fills them from the record at a position. Amounts arrive as strings and are
 * parsed, rounded and grouped for display, and a total is derived from three of them. The list
 * passed in is kept by reference, so item count and rows follow its contents.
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
import com.ixsalin.dashbord.model.Recouvrement;

import java.util.ArrayList;

public class RecouvrementAdapter extends RecyclerView.Adapter<RecouvrementAdapter.MyViewHolder> {

    private ArrayList<Recouvrement> recouvrements;
    private Context context;

    public RecouvrementAdapter(Context context,ArrayList<Recouvrement> recouvrements) {

        this.recouvrements = recouvrements;
        this.context=context;
    }

    public int getCount() {
        return recouvrements.size();
    }

    public Recouvrement getItem(int pos) {
        return recouvrements.get(pos);
    }

    /**
     * Returns the backing list itself, not a copy; edits made through it need an adapter notify
     * call before the rows change.
     */
    public ArrayList<Recouvrement> getItems() {
        return recouvrements;
    }

    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        return recouvrements.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtLib,txtSolde,txtAvance,txtEncours,txtTotalRec;
        LinearLayout linsection;
        View itemView;
        MyViewHolder(View view) {
            super(view);
            itemView = view;
            linsection=(LinearLayout)itemView.findViewById(R.id.lin_Section);
            txtLib=(TextView)itemView.findViewById(R.id.txtLib);
            txtSolde=(TextView)itemView.findViewById(R.id.txtSolde);
            txtAvance=(TextView)itemView.findViewById(R.id.txtAvance);
            txtEncours=(TextView)itemView.findViewById(R.id.txtEncours);
            txtTotalRec=(TextView)itemView.findViewById(R.id.txtTotalRec);
        }
    }


    @Override
    public RecouvrementAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_recouvr_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any exception, such as a null label or an unparsable amount, is logged. The fields after
        // the failing one stay blank, as they are cleared first.
        for (TextView txt : new TextView[]{holder.txtLib, holder.txtSolde, holder.txtAvance, holder.txtEncours, holder.txtTotalRec}) txt.setText("");
        // Alternates med_background on odd positions and white on even ones, setting a colour
        // either way so recycled rows are restriped.
        if (position%2==1) {
            holder.linsection.setBackgroundColor(context.getResources().getColor(R.color.med_background));
        } else {
            holder.linsection.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        try {
            // Trims the label and turns any run of two or more whitespace characters into one
            // space, e.g. "  Clinique   Nord " becomes "Clinique Nord".
            holder.txtLib.setText(recouvrements.get(position).getLibSoc().trim().replaceAll("\\s{2,}", " "));
            // Parses the amount as a float and rounds it to the nearest int, so "1000.6" shows as
            // 1,001 with default-locale grouping.
            holder.txtSolde.setText(String.valueOf(String.format("%,d",Math.round(Float.parseFloat(recouvrements.get(position).getMntCli())))));
            holder.txtAvance.setText(String.valueOf(String.format("%,d",Math.round(Float.parseFloat(recouvrements.get(position).getAvance())))));
            holder.txtEncours.setText(String.valueOf(String.format("%,d",Math.round(Float.parseFloat(recouvrements.get(position).getMnt1())))));
            // Uses the rounded figures, so the total matches what is shown: getMntCli "1000.6",
            // getAvance "200.2" and getMnt1 "50.5" give 1001 - 200 + 51 = 852.
            int totRec=Math.round(Float.parseFloat(recouvrements.get(position).getMntCli()))-Math.round(Float.parseFloat(recouvrements.get(position).getAvance()))+Math.round(Float.parseFloat(recouvrements.get(position).getMnt1()));
            holder.txtTotalRec.setText(String.valueOf(String.format("%,d",totRec)));

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
