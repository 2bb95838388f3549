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
import android.view.animation.Animation;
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

/**
 * Shows one randomly picked entry from the local database, with its background image and author,
 * in the device language, and lets the user share the screen as an image.
 */
public class FraseRandom extends AppCompatActivity {

    //declarando
    TextView readTV, txtAutor, txtData;
    ImageView imgFundo, imgFavorito;
    Calendar dataSelec;
    OrientacaoDAO orientacaoDAO;
    /**
     * fav holds the sum of the favorito flags of the loaded rows and idAtual the id of the last
     * row shown; both stay 0 when the random query finds no row.
     */
    public int fav = 0, idAtual = 0;


    //Definido contador, para leitura da Lista do banco de dados
    List<Orientacao> contList;
    private InterstitialAd interstitialAd;

    //opções para o texto mudar de acordo com idioma
    String idiomaLocal;
    View meuLayout;

    //para compartilhar
    FloatingActionButton btShare;

    //admob
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frase_random);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Cadastrando
        readTV = findViewById(R.id.readTV); //display do texto
        txtData = findViewById(R.id.txtData); //display da data
        imgFundo = findViewById(R.id.imageView);
        txtAutor = findViewById(R.id.txtAutor);
        imgFavorito = findViewById(R.id.imgFavorito);
        idiomaLocal = Locale.getDefault().getLanguage();
        meuLayout = findViewById(R.id.mainLayout);
        btShare = findViewById(R.id.floatingActionButton);
        orientacaoDAO = new OrientacaoDAO(this);

        //Propaganda Interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest2);

        //Recuperar o id para mostrar a frase
        // obterDicaRandom returns an empty list when the drawn id matches no row, so the loop
        // below may not run and the views keep their layout defaults.
        contList = orientacaoDAO.obterDicaRandom();

        //Preenchendo texto com a orientação randômica de acordo com o idioma
        String texto = "";
        String msgAutor = "";
        fav = 0;
        // Text and author are appended, not replaced, so a query returning several rows would show
        // them concatenated; the background image ends up as the last row's.
        for (int cont = 0; cont < contList.size(); cont++) {
            Orientacao orientacao = contList.get(cont);
            msgAutor = msgAutor + orientacao.getAutor();
            fav = fav + orientacao.getFavorito();

            Context context = getApplicationContext();
            Resources resources = context.getResources();

            //imagem de fundo pelo nome cadastrado no banco
            try {
                String imgString = orientacao.getImagem();
                // getIdentifier returns 0 when no drawable has that name; that value is passed on
                // as is, and only an exception thrown here falls back to img1.
                imgFundo.setImageResource(resources.getIdentifier("drawable/" + imgString, null, context.getPackageName()));
            } catch (Exception ex2) {
                imgFundo.setImageResource(resources.getIdentifier("drawable/img1", null, context.getPackageName()));
            }

            //Leitura de acordo com o idioma
            switch (idiomaLocal) {
                case "pt":
                    texto = texto + orientacao.getOrientacpt();
                    break;
                case "es":
                    texto = texto + orientacao.getOrientacesp();
                    break;
                default://en
                    texto = texto + orientacao.getOrientac();
                    break;
            }

            //Mostrar nos campos correspondentes
            idAtual = orientacao.getId();
            readTV.setText(texto);

            // Font size follows the length of the accumulated text, so it is recomputed after
            // every appended row.
            dimensionaTamanhoTexto(texto.length());


            txtAutor.setText(msgAutor);

        }
        mostrarFavorito();
    }

    //estrela: marca ou desmarca a frase mostrada como favorita
    public void marcarFavorito(View view) {
        fav = (fav == 0) ? 1 : 0;
        orientacaoDAO.updateFavorito(idAtual, fav);
        mostrarFavorito();
    }

    private void mostrarFavorito() {
        imgFavorito.setImageResource(fav == 0 ? R.drawable.favorito_off : R.drawable.favorito_on);
    }

    public void mostrarRandomImg() {
        // numero must equal the length of imagens below; a larger value throws
        // ArrayIndexOutOfBoundsException, a smaller one leaves the last images unreachable.
        int numero = 30;

        Random random = new Random();
        int randomIndex = random.nextInt(numero);//número aqui deve ser o total de itens na lista

        int imagens[] = {R.drawable.img1,
                R.drawable.img2,
                R.drawable.img3,
                R.drawable.img4,
                R.drawable.img5,
                R.drawable.img6,
                R.drawable.img7,
                R.drawable.img8,
                R.drawable.img9,
                R.drawable.img10,
                R.drawable.img11,
                R.drawable.img12,
                R.drawable.img13,
                R.drawable.img14,
                R.drawable.img15,
                R.drawable.img16,
                R.drawable.img17,
                R.drawable.img18,
                R.drawable.img19,
                R.drawable.img20,
                R.drawable.img21,
                R.drawable.img22,
                R.drawable.img23,
                R.drawable.img24,
                R.drawable.img25,
                R.drawable.img26,
                R.drawable.img27,
                R.drawable.img28,
                R.drawable.img29,
                R.drawable.img30};
        imgFundo.setImageResource(imagens[randomIndex]);


        // The fade-in is started after the new image is set so the change is animated.
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);

        imgFundo.startAnimation(fadeIn);

    }

    /**
     * Renders the view as it currently looks into a bitmap of its measured size; a view not yet
     * laid out has width or height 0, and createBitmap rejects that.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        // Without a background the bitmap would keep transparent pixels, which show as black in
        // JPEG, so white is painted first.
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the shared media store and returns its content URI as a
        // string, or null when the insert fails.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    //Ocultar botões na print screen
    private void ocultarBotoes() {
        btShare.setVisibility(View.INVISIBLE);
        mAdView.setVisibility(View.INVISIBLE);
    }

    private void mostrarBotoes() {
        btShare.setVisibility(View.VISIBLE);
        mAdView.setVisibility(View.VISIBLE);
    }

    //compartilhar frase
    public void enviarMensagem(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The share button and the banner are hidden before the capture so they do not appear in
        // the shared image, and shown again after the chooser is launched.
        ocultarBotoes();
        share.setType("image/*");
        Uri imageUri = getImageUri(FraseRandom.this, getBitmapFromView(meuLayout));
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        try {
            if (imageUri != null) {
                startActivity(Intent.createChooser(share, "Compartilhar frase ..."));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        mostrarBotoes();
    }

    //Dimensionar tamanho do texto
    public void dimensionaTamanhoTexto(int tamTexto) {
        if (tamTexto < 60) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
        }
        if (tamTexto >= 60 && tamTexto < 80) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
        }
        if (tamTexto >= 80 && tamTexto < 100) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0f);
        }
        if (tamTexto >= 100 && tamTexto < 120) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
        }
        if (tamTexto >= 120 && tamTexto < 140) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        }
        if (tamTexto >= 140) {
            readTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        }


    }

}
