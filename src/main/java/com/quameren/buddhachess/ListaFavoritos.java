/*
 * Shows the saved favorite quotes in a list, in the text language that matches the device
 * language, with a banner ad, and opens FraseFavorita for the tapped one. onCreate picks one of
 * three DAO queries by language code and binds the result to an ArrayAdapter whose row text comes
 * from Orientacao.toString. onResume repeats that load on a new DAO and a new adapter, so after
 * returning from FraseFavorita the list reflects any favorite change made there. Because onResume
 * also runs right after onCreate, the first display is loaded twice.
 */
package com.quameren.buddhachess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListaFavoritos extends AppCompatActivity {

    /**
     * Holds the list the adapter shows. The click listener reads this field at click time, so
     * after onResume reassigns it a tapped position still maps to the row on screen.
     */
    public List<Orientacao> orientacoes;
    private ArrayAdapter<Orientacao> adaptador;
    private OrientacaoDAO dao;
    private ListView listFavoritos;
    private List<Orientacao> orientacoesFiltrados = new ArrayList<>();

    private InterstitialAd interstitialAd;
    private AdView mAdView;
    String idiomaLocal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_favoritos);

        //Idioma do sistema
        idiomaLocal = Locale.getDefault().getLanguage();
        listFavoritos = findViewById(R.id.listFavoritos);

        dao = new OrientacaoDAO(this);


        // Only "pt" and "es" have their own queries; any other language code falls back to the
        // English list.
        switch (idiomaLocal) {
            case "pt":
                orientacoes = dao.obterListaFavoritospt();
                break;
            case "es":
                orientacoes = dao.obterListaFavoritosesp();
                break;
            default://en
                orientacoes = dao.obterListaFavoritos();
                break;
        }

        orientacoesFiltrados.addAll(orientacoes);
        adaptador = new ArrayAdapter<Orientacao>(this, android.R.layout.simple_list_item_1, orientacoes);

        listFavoritos.setAdapter(adaptador);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //evento clique do ListView
        listFavoritos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentFavoritos = new Intent(ListaFavoritos.this, FraseFavorita.class);
                // FraseFavorita gets the row id, not the list position, under request code 1.
                intentFavoritos.putExtra("idDoItemFavorito", orientacoes.get(position).getId());
                startActivityForResult(intentFavoritos, 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

            // ArrayAdapter.clear empties the list the adapter was built on, which is the current
            // orientacoes.
            adaptador.clear();

            listFavoritos.invalidateViews();

            // The old DAO's helper is closed before a new DAO opens the database again.
            dao.close();
            dao = new OrientacaoDAO(this);

            switch (idiomaLocal) {
                case "pt":
                    orientacoes = dao.obterListaFavoritospt();
                    break;
                case "es":
                    orientacoes = dao.obterListaFavoritosesp();
                    break;
                default://en
                    orientacoes = dao.obterListaFavoritos();
                    break;
            }

            orientacoesFiltrados.addAll(orientacoes);
            adaptador = new ArrayAdapter<Orientacao>(this, android.R.layout.simple_list_item_1, orientacoes);
            listFavoritos.setAdapter(adaptador);

    }
}
