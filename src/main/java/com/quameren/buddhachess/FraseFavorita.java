/*
 * Shows one favourite quote, picked by the id passed in the intent. onCreate loads that quote's
 * rows through OrientacaoDAO and fills in the background, author, text in the device language and
 * a text size that fits the length. It leaves the favourite flag in fav and the row id in idAtual,
 * and marcarFavorito later uses both to toggle and save the flag. For sharing, the buttons and ad
 * are hidden, the layout is captured as a bitmap, saved to the media store and offered through a
 * share chooser.
 */
package com.quameren.buddhachess;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class FraseFavorita extends AppCompatActivity {

    TextView readTV;
    ImageView imgFundo;
    List<Orientacao> contList;
    OrientacaoDAO orientacaoDAO;
    TextView txtData;
    Calendar dataSelec;
    TextView txtAutor;
    ImageView imgFavorito;

    /**
     * Favourite flag of the shown quote: 0 means not a favourite and any other value means a
     * favourite.
     */
    public int fav = 0;
    /**
     * Id of the row shown, set in onCreate; it stays 0 if no row came back.
     */
    public int idAtual = 0;
    String idiomaLocal;

    View meuLayout;
    FloatingActionButton btShare;

    private AdView mAdView;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frase_favorita);

        MobileAds.initialize(this, "ADMOB_APP_ID");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        readTV = findViewById(R.id.readTV);
        txtData = findViewById(R.id.txtData);
        imgFundo = findViewById(R.id.imageView);
        txtAutor = findViewById(R.id.txtAutor);
        imgFavorito = findViewById(R.id.imgFavorito);
        idiomaLocal = Locale.getDefault().getLanguage();
        meuLayout = findViewById(R.id.mainLayout);
        btShare = findViewById(R.id.floatingActionButton);

        orientacaoDAO = new OrientacaoDAO(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        Intent intent = getIntent();
        // Falls back to id 1 when the caller sent no idDoItemFavorito extra.
        int idDoItem = intent.getIntExtra("idDoItemFavorito", 1);

        contList = orientacaoDAO.obterItemFavorito(idDoItem);

        fav = 0;
        String msgAutor = "";
        String txtOrientacao = "";
        // With several rows, the author and quote texts are joined and the fav values added, while
        // the image and idAtual end up from the last row. With no rows, the text stays empty and
        // fav stays 0, so the star shows as off.
        for (int i=0; i < contList.size(); i++) {
            Orientacao orientacao = contList.get(i);

            msgAutor = msgAutor + orientacao.getAutor();
            fav = fav + orientacao.getFavorito();
            Context contexto = getApplicationContext();
            Resources nameResource =  contexto.getResources();
            try {
                // The drawable is looked up by the name stored in the row, and img1 is used
                // instead only if this throws.
                imgFundo.setImageResource(nameResource.getIdentifier("drawable/"+orientacao.getImagem(),null,contexto.getPackageName()));
            } catch(Exception e){
                imgFundo.setImageResource(nameResource.getIdentifier("drawable/img1",null,contexto.getPackageName()));
            }

            // Only Spanish and Portuguese have their own columns; every other language gets the
            // default text.
            switch (idiomaLocal) {
                case "es":
                    txtOrientacao = txtOrientacao + orientacao.getOrientacesp();
                    break;
                case "pt":
                    txtOrientacao = txtOrientacao + orientacao.getOrientacpt();
                    break;
                default:
                    txtOrientacao = txtOrientacao + orientacao.getOrientac();
                    break;
            }
            idAtual = orientacao.getId();
            readTV.setText(txtOrientacao);
            // The size depends on the joined text so far, so after the last pass it reflects the
            // full text.
            dimensionaTamanhoTexto(txtOrientacao.length());
            txtAutor.setText(msgAutor);

        }
        mostrarFavorito();


    }

    //estrela: marca ou desmarca a frase mostrada como favorita
    public void marcarFavorito(View view) {
        // Any nonzero fav becomes 0, so a sum of 2 from two rows still turns the favourite off
        // with one tap.
        fav = (fav == 0) ? 1 : 0;
        orientacaoDAO.updateFavorito(idAtual, fav);
        mostrarFavorito();
    }

    private void mostrarFavorito() {
        imgFavorito.setImageResource(fav == 0 ? R.drawable.favorito_off : R.drawable.favorito_on);
    }

    /**
     * nextInt(30) gives 0 to 29, which covers exactly the 30 entries, so the bound must change if
     * the array does. The new image then fades in.
     */
    public void mostrarRandomImg() {
        ImageView imageView = this.imgFundo ;
        int[] arrayImg = new int[] {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img10,
                R.drawable.img11, R.drawable.img12, R.drawable.img13, R.drawable.img14, R.drawable.img15, R.drawable.img16, R.drawable.img17, R.drawable.img18, R.drawable.img19, R.drawable.img20,
                R.drawable.img21, R.drawable.img22, R.drawable.img23 , R.drawable.img24, R.drawable.img25, R.drawable.img26, R.drawable.img27, R.drawable.img28, R.drawable.img29, R.drawable.img30};
        Random random = new Random();
        imageView.setImageResource(arrayImg[random.nextInt(30)]);
        imageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein));
    }


    /**
     * The view must already be laid out, because a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * insertImage saves the bitmap as a new media store image titled "Title" and returns its
     * content Uri as a string.
     */
    public Uri getImageUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns null when the write fails, and there is no Uri to give then.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * INVISIBLE rather than GONE keeps the space these views take, so the layout does not shift
     * before the capture.
     */
    private void ocultarBotoes() {
        btShare.setVisibility(View.INVISIBLE);
        mAdView.setVisibility(View.INVISIBLE);
    }

    private void mostrarBotoes() {
        btShare.setVisibility(View.VISIBLE);
        mAdView.setVisibility(View.VISIBLE);
    }


    public void enviarMensagem(View view) {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The button and ad are hidden before the capture so they are left out of the shared
        // image. startActivity returns at once, so they reappear right after the chooser is
        // started.
        ocultarBotoes();
        sendIntent.setType("image/*");
        Uri bmpUri = getImageUri(this, getBitmapFromView(meuLayout));
        sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        try {
            // If saving the image failed, the chooser is not shown at all and the user gets no
            // message.
            if (bmpUri != null) {
                startActivity(Intent.createChooser(sendIntent, "Compartilhar frase ..."));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        mostrarBotoes();
    }

    /**
     * The ranges do not overlap, so exactly one size applies to any length. For example, 95
     * characters give 23sp, 140 or more give 16sp, and 0 gives 25sp.
     */
    public void dimensionaTamanhoTexto(int tamanho) {
        if (tamanho < 60) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        }
        if ((tamanho >= 60) && (tamanho < 80)) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
        if ((tamanho >= 80) && (tamanho < 100)) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        }
        if ((tamanho >= 100) && (tamanho < 120)) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        if ((tamanho >= 120) && (tamanho < 140)) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        if ((tamanho >= 140)) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

}
