/*
 * Binds a list of Occupation_Bloc entries to rows of list_detail_bloc. Each row shows the bloc
 * label, the room, the duration as hours:minutes and that duration as a percentage of 720 minutes.
 * Each row compares its label only with the row just before it, so the list must be grouped by
 * bloc label for the labels to appear once per group.
 */
package com.ixsalin.dashbord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Occupation_Bloc;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DetailsBlocAdapter extends RecyclerView.Adapter<DetailsBlocAdapter.MyViewHolder> {

    private ArrayList<Occupation_Bloc> list_blocs;
    private Context context;
    /**
     * Prints at most two decimals and drops trailing zeros, so 50.0 shows as 50 and 33.333 as
     * 33.33.
     */
    DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Only meaningful during a single bind, because every call to onBindViewHolder overwrites it
     * before reading it, so it carries nothing from one row to the next.
     */
    private String lastEmplacement = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBloc, txtSalle, txtDuree, txtPercent;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            txtBloc = (TextView) view.findViewById(R.id.libBloc);
            txtSalle = (TextView) view.findViewById(R.id.txt_libSalle);
            txtDuree = (TextView) view.findViewById(R.id.txt_dureeBloc);
            txtPercent = (TextView) view.findViewById(R.id.txt_PercentBloc);
        }
    }

    public DetailsBlocAdapter(Context mContext, ArrayList<Occupation_Bloc> list_blocs) {
        this.list_blocs = list_blocs;
        this.context = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_detail_bloc, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Occupation_Bloc ob = list_blocs.get(position);
        // Row 0 has no predecessor, so it compares against an empty string and normally shows its
        // label; the comparison ignores case, so "Bloc A" and "BLOC A" count as the same bloc.
        lastEmplacement = position > 0 ? list_blocs.get(position - 1).getNumBloc().getLibBloc() : "";
        // The bloc label is shown only on the first row of each bloc
        if (lastEmplacement.equalsIgnoreCase(ob.getNumBloc().getLibBloc())) {
            OtherFunction.hideView(holder.txtBloc);
        } else {
            // Shown explicitly because a recycled holder may have been hidden while bound to an
            // earlier row.
            OtherFunction.showView(holder.txtBloc);
            holder.txtBloc.setText(list_blocs.get(position).getNumBloc().getLibBloc());
        }
        holder.txtSalle.setText("Salle " + list_blocs.get(position).getSalle());
        // getDuree is a minute count held as text, for example "135" gives 135 / 60 = 2 and 135 %
        // 60 = 15, shown as "2:15 h". Minutes are not zero-padded, so "125" shows "2:5 h", and
        // text that is not an integer throws NumberFormatException.
        holder.txtDuree.setText(Integer.valueOf(list_blocs.get(position).getDuree()) / 60 + ":" + Integer.valueOf(list_blocs.get(position).getDuree()) % 60 + " h");
        // Share of a 720-minute (12 h) day
        holder.txtPercent.setText(df.format(Float.parseFloat(list_blocs.get(position).getDuree()) * 100 / 720) + " %");
    }

    @Override
    public int getItemCount() {
        return list_blocs.size();
    }
}
