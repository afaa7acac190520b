/*
 * Loads purchase and supplier stock data for the current year and shows it in a RecyclerView under
 * a title. onCreateView reads the active clinic, the clinic record with the same code for
 * Config.MODULE_REST, and the active user from local DAOs, then creates a Volley queue. It then
 * runs GetAchat, which shows a non-cancelable progress dialog and calls getAchatStocks to queue a
 * GET against the REST clinic's base URL. The response listener parses the JSON with Gson into
 * AchatStock objects and attaches a new AchatAdapter. The error listener hands the error to
 * VolleyFunction and falls back to a generic alert. onDestroyView cancels and stops the queue.
 */
package com.ixsalin.dashbord.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.adapter.AchatAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.VolleyFunction;
import com.ixsalin.dashbord.model.AchatStock;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchatFragment extends Fragment {
    AchatAdapter achatAdapter;
    final Gson gson = new Gson();
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    TextView txtTitre;
    CliniqueDAO cliniqueDAO;
    UserDAO userDAO;
    Clinique clinique = new Clinique();
    Clinique cliniqueRest = new Clinique();
    User user = new User();
    private RequestQueue queue;

    public static AchatFragment newInstance() {
        return new AchatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the fragment_grh layout, whose rv_grh list and txt_grh title display
        // purchases here.
        View view = inflater.inflate(R.layout.fragment_grh, container, false);
        progressDialog = new ProgressDialog(getContext());
        recyclerView = view.findViewById(R.id.rv_grh);
        txtTitre = view.findViewById(R.id.txt_grh);
        txtTitre.setText("Achats et fournisseurs "+ OtherFunction.getThisyear());
        cliniqueDAO = new CliniqueDAO(getContext());
        clinique = cliniqueDAO.getCliniqueActive();
        // The REST entry is looked up by the active clinic's code, so clinique must be loaded
        // first; its URL becomes the base in getAchatStocks.
        cliniqueRest = cliniqueDAO.getCliniqueByCodeCliAndModule(clinique.getCodCli(), Config.MODULE_REST);
        userDAO = new UserDAO(getContext());
        user = userDAO.getUserActive();
        // The queue is created for each view and torn down in onDestroyView.
        queue = Volley.newRequestQueue(getContext());

        new GetAchat().execute();
        Log.d("cliniqueRest", cliniqueRest.toString());
        Log.d("clinique", clinique.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The predicate matches every request, so all pending requests are cancelled before the
        // queue stops.
        queue.cancelAll(request -> true);
        queue.stop();
        // The cancelled requests' listeners no longer close the dialog.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void getAchatStocks(){
        String url = cliniqueRest.getUrlCli() + Config.URL_AchatStock;
        // Only this path segment is URL-encoded as UTF-8, so its non-ASCII letters become percent
        // escapes; the rest of the URL is appended unchanged.
        String urlEnc= "traçabilité";
        try {
            urlEnc= URLEncoder.encode(urlEnc, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding failed, urlEnc keeps the unencoded text and is appended as it is.
            e.printStackTrace();
        }
        url= url+ urlEnc +"_achat_fournisseur&codmed=0";
        Log.e("url",url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // Gson builds the list from the TypeToken's List type, so the response must be a
                // JSON array whose elements map onto AchatStock fields.
                ArrayList<AchatStock> listAchatStock = gson.fromJson(response, new TypeToken<List<AchatStock>>() {
                }.getType());
                Log.d("achatStocks", listAchatStock.toString());
                achatAdapter = new AchatAdapter(getContext(), listAchatStock);
                LinearLayoutManager llm = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(llm);
                recyclerView.setAdapter(achatAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The generic alert appears only when VolleyFunction.onErrorMessage returns false,
                // which leaves the errors it handles to that helper.
                if (!VolleyFunction.onErrorMessage(getActivity(), getContext(), error, clinique, userDAO))
                    Alerte.getAlerte(getContext(), false, "Une erreur est survenue !");
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("x-auth-token", null);
                return params;
            }
        };
        // Adding the request to the queue starts it asynchronously, so this method returns before
        // any response arrives.
        queue.add(stringRequest);
    }

    private class GetAchat extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This only queues the request, and Volley performs it on its own threads. The
            // listeners then fill the list and dismiss the dialog on the main thread.
            getAchatStocks();
            return null;
        }

        @Override
        protected void onPostExecute(Void dataResult) {

        }
    }

}
