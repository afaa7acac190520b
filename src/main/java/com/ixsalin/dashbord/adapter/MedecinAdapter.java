/*
 * Lists doctors in list_medecin_item rows. Each row shows the designation, getAnnee and getMois as
 * grouped integers, and getRealiser rounded. It then shows a gap percentage between getMois and
 * the rounded getRealiser, with a coloured circle grading it. The whole bind sits in a try block,
 * so a value that fails to parse is printed and the remaining setters for that row are skipped.
 * getCount, getItem and getItems expose the same list the adapter binds.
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
import com.ixsalin.dashbord.model.Medecin;

import java.util.ArrayList;

public class MedecinAdapter extends RecyclerView.Adapter<MedecinAdapter.MyViewHolder> {
    private ArrayList<Medecin> medecinArrayList;

    private Context context;


    public MedecinAdapter(Context context, ArrayList<Medecin> medecinArrayList) {
        this.medecinArrayList = medecinArrayList;
        this.context = context;
    }

    public int getCount() {
        return medecinArrayList.size();
    }

    public Medecin getItem(int position) {
        return medecinArrayList.get(position);
    }

    public ArrayList<Medecin> getItems() {
        return medecinArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView txtMed,txtThisMonth,txtMonth1,txtMonth2,txtEcart;
        LinearLayout linsection;
        ImageView imgEcart;

        MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            txtMed =  itemView.findViewById(R.id.txtMed);
            txtThisMonth =  itemView.findViewById(R.id.txtThisMonth);
            txtMonth1 =  itemView.findViewById(R.id.txtMonth1);
            txtMonth2 =  itemView.findViewById(R.id.txtMonth2);
            txtEcart =  itemView.findViewById(R.id.txtEcart);
            linsection = itemView.findViewById(R.id.lin_Section);
            imgEcart = itemView.findViewById(R.id.imgEcart);
        }
    }

    @Override
    public int getItemCount() {
        return medecinArrayList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_medecin_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            holder.txtMed.setText(medecinArrayList.get(position).getDesignation());
            holder.txtThisMonth.setText(String.format("%,d", Integer.valueOf(medecinArrayList.get(position).getAnnee())));
            holder.txtMonth1.setText(String.format("%,d", Integer.valueOf(medecinArrayList.get(position).getMois())));
            holder.txtMonth2.setText(String.format("%,d", Math.round(Float.parseFloat(medecinArrayList.get(position).getRealiser()))));

            // Gap = (mois − round(realiser)) / mois × 100. For example, mois 200 and realiser
            // 230.4 (rounded to 230) give −30 / 200 × 100 = −15, shown as "-15 %". A mois of 0
            // makes the division give −Infinity or NaN. Math.round turns these into
            // Integer.MIN_VALUE (red) or 0 (green).
            Float ecart = ((Float.parseFloat(medecinArrayList.get(position).getMois()) - Math.round(Float.parseFloat(medecinArrayList.get(position).getRealiser()))) / Float.parseFloat(medecinArrayList.get(position).getMois())) * 100;
            holder.txtEcart.setText(String.valueOf(Math.round(ecart)) + " %");

            // Grading uses the rounded gap. From −1 down to −20 gives yellow, below −20 gives red,
            // and 0 or above gives green. So −20 itself is still yellow, and −0.4 rounds to 0 and
            // is green.
            if (Math.round(ecart)< 0 && Math.round(ecart)>= -20){
                holder.imgEcart.setImageDrawable(context.getResources().getDrawable(R.drawable.yellow_circle));
            }else if (Math.round(ecart)< -20){
                holder.imgEcart.setImageDrawable(context.getResources().getDrawable(R.drawable.red_circle));
            }else {
                holder.imgEcart.setImageDrawable(context.getResources().getDrawable(R.drawable.green_circle));
            }

            // Both branches set a colour so recycled rows keep the alternating stripe.
            if (position % 2 == 1){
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
