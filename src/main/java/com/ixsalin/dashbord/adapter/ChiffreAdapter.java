/*
 * Shows the day's figures as tiles, each with a name, a value and an icon chosen by name, and
 * reacts to taps only once statut is true. A tap on "Caisse du jour" or "Solde trésorerie" builds
 * a multi-line breakdown from the matching side list and shows it in a tooltip. A tap on any other
 * tile shows a shared progress dialog and starts TabLayoutActivity for a result through
 * ChiffresJourActivity. onActivityResult dismisses that dialog, and updateStatut turns taps on and
 * rebinds every tile.
 */
package com.ixsalin.dashbord.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.activity.ChiffresJourActivity;
import com.ixsalin.dashbord.activity.TabLayoutActivity;
import com.ixsalin.dashbord.model.Chiffre;
import com.tooltip.Tooltip;

import java.util.ArrayList;

public class ChiffreAdapter extends RecyclerView.Adapter<ChiffreAdapter.MyViewHolder> {

    private ArrayList<Chiffre> chiffres;
    private Context context;
    /**
     * Created lazily on the first bind and shared by all tiles, with chiffresJourActivity as its
     * context.
     */
    ProgressDialog progressDialog;
    private ArrayList<Chiffre> listSoldeTresor, listCaisseJour;
    /**
     * Stays null unless the six-argument constructor or updateStatut sets it, and both null and
     * false leave taps disabled.
     */
    private Boolean statut;
    /**
     * Rebuilt on each tap of the matching tile, so the tooltip reflects the side list's contents
     * at that moment.
     */
    private StringBuilder total_tresor, total_caisse;
    private ChiffresJourActivity chiffresJourActivity;

    /**
     * Maps a tile name to its icon resource by exact match, and any other name, such as "Caisse du
     * jour", gets caissejour64. A null name makes the switch throw, and the catch then returns
     * ca_facture.
     */
    public static int getImageViewNom(String cj) {
        try {
            switch (cj) {

                case "Hospitalisés":
                    return R.drawable.hospitalise64;
                case "Lits":
                    return R.drawable.bed64;
                case "Blocs":
                    return R.drawable.bloc64;
                case "Hopital du jour":
                    return R.drawable.hjour64;
                case "Externes":
                    return R.drawable.radio64;
                case "Urgence":
                    return R.drawable.emergency64;
                case "CA facturé":
                    return R.drawable.cafacture64;
                case "Solde trésorerie":
                    return R.drawable.soldetresor64;
                case "CA réalisé":
                    return R.drawable.carealise64;
                case "Médecin":
                    return R.drawable.doctor64;
                case "Economat":
                    return R.drawable.economat64;
                case "Marge pharmacie par famille":
                    return R.drawable.pharmacie64;
                case "Achat et Stock":
                    return R.drawable.achat64;
                case "Comptabilité":
                    return R.drawable.comptabilite64;
                case "Recouvrement":
                    return R.drawable.recouvrement64;
                default:
                    return R.drawable.caissejour64;
            }


        } catch (Exception e) {
            return R.drawable.ca_facture;
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_chiffre, val_chiffre;
        ImageView img;
        View itemView;

        MyViewHolder(View view) {
            super(view);
            this.itemView = view;
            txt_chiffre = (TextView) view.findViewById(R.id.txt_chiffre);
            val_chiffre = (TextView) view.findViewById(R.id.val_chiffre);
            img = (ImageView) view.findViewById(R.id.img_chiffre);
        }
    }

    /**
     * Leaves both side lists and statut null, so taps stay disabled until updateStatut is called.
     */
    public ChiffreAdapter(ChiffresJourActivity chiffresJourActivity, ArrayList<Chiffre> chiffres) {
        this.chiffres = chiffres;
        this.context = chiffresJourActivity;
        this.chiffresJourActivity = chiffresJourActivity;
    }

    public ChiffreAdapter(Context context, ArrayList<Chiffre> chiffres, ArrayList<Chiffre> listSoldeTresor, ArrayList<Chiffre> listCaisseJour) {
        this.chiffres = chiffres;
        this.context = context;
        this.listSoldeTresor = listSoldeTresor;
        this.listCaisseJour = listCaisseJour;
    }


    public ChiffreAdapter(ChiffresJourActivity chiffresJourActivity, Context context, ArrayList<Chiffre> chiffres, ArrayList<Chiffre> listSoldeTresor, ArrayList<Chiffre> listCaisseJour, Boolean statut) {
        this.chiffres = chiffres;
        this.context = context;
        this.listSoldeTresor = listSoldeTresor;
        this.listCaisseJour = listCaisseJour;
        this.statut = statut;
        this.chiffresJourActivity = chiffresJourActivity;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_chiffre, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_chiffre.setText(chiffres.get(position).getNom_chiffre());
        holder.val_chiffre.setText(chiffres.get(position).getVal_chiffre());
        holder.img.setImageResource(getImageViewNom(chiffres.get(position).getNom_chiffre()));
        // One dialog for every tile, so onActivityResult dismisses the one that was shown.
        if (progressDialog == null) progressDialog = new ProgressDialog(chiffresJourActivity);
        // A tile disabled by a tap before statut was true is enabled again on the next bind.
        holder.itemView.setEnabled(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Boolean.TRUE.equals treats a null statut as false without unboxing it.
                if (Boolean.TRUE.equals(statut)) {
                    view.setEnabled(true);
                    if (chiffres.get(position).getNom_chiffre().equals("Caisse du jour")) {
                        // The breakdown is rebuilt before the tooltip reads total_caisse, so the
                        // text matches the list at tap time.
                        getListCaisse();

                        new Tooltip.Builder(view)
                                .setCancelable(true)
                                .setDismissOnClick(false)
                                .setCornerRadius(10.0f)
                                .setMargin(-15.0f)
                                .setBackgroundColor(Color.parseColor("#2770B0"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setGravity(Gravity.TOP)
                                .setTextSize(16.0f)
                                .setText(String.valueOf(total_caisse))
                                .show();
                    } else if (chiffres.get(position).getNom_chiffre().equals("Solde trésorerie")) {
                        getListTresorerie();
                        new Tooltip.Builder(view)
                                .setCancelable(true)
                                .setDismissOnClick(false)
                                .setCornerRadius(10.0f)
                                .setMargin(-15.0f)
                                .setBackgroundColor(Color.parseColor("#2770B0"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setGravity(Gravity.TOP)
                                .setTextSize(16.0f)
                                .setPadding(3.0f)

                                .setText(String.valueOf(total_tresor))
                                .show();
                    } else {
                        // The dialog cannot be cancelled, so it stays up until onActivityResult
                        // dismisses it after the started activity returns.
                        progressDialog.setMessage("Loading ...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        Intent intent = new Intent(context, TabLayoutActivity.class);
                        intent.putExtra("title", chiffres.get(position).getNom_chiffre());
                        // The tile's adapter position is sent as an extra, and request code 1 is
                        // used for the result.
                        intent.putExtra("position", position);
                        chiffresJourActivity.startActivityForResult(intent, 1);
                    }
                } else {
                    view.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return chiffres.size();
    }

    /**
     * Builds one line per cash entry, labelled by its index through getNameCJ. Example: the value
     * "1234567.8" is parsed to a float, truncated to 1234567 and formatted with the default
     * locale's grouping separator, giving "1,234,567" in an English locale. A value that is not
     * numeric makes parseFloat throw.
     */
    private void getListCaisse() {
        total_caisse = new StringBuilder();
        for (int a = 0; a < listCaisseJour.size(); a++) {
            total_caisse.append(getNameCJ(a));
            total_caisse.append("   ");
            total_caisse.append(String.format("%,d", (int) Float.parseFloat(listCaisseJour.get(a).getVal_chiffre())));
            total_caisse.append("\n");
        }
        Log.d("caiiisse", "" + total_caisse.toString());
    }

    /**
     * Uses the same line layout as getListCaisse but takes labels from getNameTresorerie, which
     * names indices 0 to 5, so later entries get an empty label.
     */
    private void getListTresorerie() {
        total_tresor = new StringBuilder();
        for (int a = 0; a < listSoldeTresor.size(); a++) {
            total_tresor.append(getNameTresorerie(a));
            total_tresor.append("   ");
            total_tresor.append(String.format("%,d", (int) Float.parseFloat(listSoldeTresor.get(a).getVal_chiffre())));
            total_tresor.append("\n");
        }
        Log.d("caiiisse", "" + total_tresor.toString());
    }


    /**
     * Does nothing if no tile has been bound yet, since the dialog is only created in
     * onBindViewHolder.
     */
    public void onActivityResult() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * notifyDataSetChanged rebinds every tile, and the rebind re-enables any tile that an earlier
     * tap disabled.
     */
    public void updateStatut() {
        this.statut = true;
        notifyDataSetChanged();
    }

    /**
     * Labels cash entries by their index in listCaisseJour: 0 Espèce, 1 Chèque, 2 Traite, 3 TPE.
     * The trailing spaces pad the shorter labels so the amounts line up, and any other index gives
     * "".
     */
    private String getNameCJ(int i) {
        try {
            switch (i) {
                case 0:
                    return "Espèce";
                case 1:
                    return "Chèque";
                case 3:
                    return "TPE      ";
                case 2:
                    return "Traite   ";
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Labels treasury entries by index 0 to 5, so the order of listSoldeTresor must follow this
     * mapping. The padding spaces align the amounts, and any other index gives "".
     */
    private String getNameTresorerie(int i) {
        try {
            switch (i) {

                case 0:
                    return "Espèce                  ";
                case 3:
                    return "Traites échus       ";
                case 1:
                    return "Chèques échus   ";
                case 2:
                    return "Chèques à terme";
                case 4:
                    return "Traites à terme    ";
                case 5:
                    return "Virement               ";
            }
        } catch (
                Exception e) {

        }
        return "";
    }
}
