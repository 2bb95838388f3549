/*
 * Drives the quote screens in Robolectric: FraseRandom in each device language, its favourite
 * star, FraseFavorita opened for a given id, the favourites list and how it refreshes, sharing the
 * screen as an image through a media-store provider, and the text-size bands. Random draws become
 * predictable because a known row is first written for every id a draw can reach, so the expected
 * text follows from the drawn id alone.
 */
package com.quameren.buddhachess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {

    /** Gives every id FraseRandom can draw a row: "en 7", "pt 7", "es 7", "Autor 7", img8. */
    private static void fillEveryDraw() {
        // replace overwrites the seeded rows with the same id, so ids 1 to 30 also take the
        // predictable text.
        SQLiteDatabase db = new SqlLiteDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int id = 0; id <= 365; id++) {
            ContentValues row = new ContentValues();
            row.put("id", id);
            row.put("orientac", "en " + id);
            row.put("autor", "Autor " + id);
            row.put("favorito", 0);
            row.put("orientacpt", "pt " + id);
            row.put("orientacesp", "es " + id);
            // Images cycle through img1 to img30: id 7 gives img8, id 29 gives img30, and id 30
            // wraps to img1.
            row.put("imagem", "img" + (id % 30 + 1));
            row.put("alinhamento", 0);
            db.replace("tbOrientacoes", null, row);
        }
    }

    private static int shownImage(Activity activity, int view) {
        // Reads back which drawable resource the view's image was made from, so icons and pictures
        // can be compared as resource ids.
        return shadowOf(((ImageView) activity.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    private static int drawable(String name) {
        // getIdentifier returns 0 for an unknown name, which then fails the comparison instead of
        // throwing.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static Intent favorita(int id) {
        // FraseFavorita reads the row id from this extra, the same one the favourites list sends.
        return new Intent(RuntimeEnvironment.getApplication(), FraseFavorita.class).putExtra("idDoItemFavorito", id);
    }

    @Test
    public void randomQuoteShowsItsRowInTheDeviceLanguage() {
        fillEveryDraw();
        for (String language : new String[] {"pt", "es", "fr"}) {
            Locale.setDefault(new Locale(language)); // Robolectric restores it after each test
            FraseRandom activity = Robolectric.setupActivity(FraseRandom.class);
            int id = activity.idAtual;
            // The table has no French column, so the English text is expected; the author and
            // image are the same in every language.
            assertEquals((language.equals("fr") ? "en " : language + " ") + id, text(activity, R.id.readTV));
            assertEquals("Autor " + id, text(activity, R.id.txtAutor));
            assertEquals(drawable("img" + (id % 30 + 1)), shownImage(activity, R.id.imageView));
        }
    }

    @Test
    public void starMarksAndUnmarksTheShownQuote() {
        fillEveryDraw();
        FraseRandom activity = Robolectric.setupActivity(FraseRandom.class);
        OrientacaoDAO dao = new OrientacaoDAO(activity);
        View star = activity.findViewById(R.id.imgFavorito);
        // A freshly filled row has favorito 0, so the star starts off; each click flips both the
        // stored value and the icon.
        assertEquals(R.drawable.favorito_off, shownImage(activity, R.id.imgFavorito));

        star.performClick();
        assertEquals(1, dao.obterItemFavorito(activity.idAtual).get(0).getFavorito());
        assertEquals(R.drawable.favorito_on, shownImage(activity, R.id.imgFavorito));

        star.performClick();
        assertEquals(0, dao.obterItemFavorito(activity.idAtual).get(0).getFavorito());
        assertEquals(R.drawable.favorito_off, shownImage(activity, R.id.imgFavorito));
    }

    @Test
    public void favouriteQuoteShowsTheRowItIsGiven() {
        // Without fillEveryDraw this reads the seeded row 12, whose favorito is still 0, so the
        // star shows off.
        Activity activity = Robolectric.buildActivity(FraseFavorita.class, favorita(12)).setup().get();
        assertEquals("Each opponent is a teacher in disguise.", text(activity, R.id.readTV));
        assertEquals("Teacher Kaio", text(activity, R.id.txtAutor));
        assertEquals(R.drawable.img12, shownImage(activity, R.id.imageView));
        assertEquals(R.drawable.favorito_off, shownImage(activity, R.id.imgFavorito));
    }

    @Test
    public void favouritesListOpensARowAndDropsItOnceUnmarked() {
        OrientacaoDAO dao = new OrientacaoDAO(RuntimeEnvironment.getApplication());
        dao.updateFavorito(1, 1); // Master Oren
        dao.updateFavorito(2, 1); // Abbot Rowan
        dao.updateFavorito(3, 1); // Sister Lune
        // Set before the activity is built so that the list loads in Portuguese.
        Locale.setDefault(new Locale("pt"));
        ActivityController<ListaFavoritos> controller = Robolectric.buildActivity(ListaFavoritos.class).setup().visible();
        ListView list = controller.get().findViewById(R.id.listFavoritos);
        assertEquals(3, list.getCount());
        // Each item's toString is the quote text, a spaced dash, then the author.
        assertEquals("Uma mente calma v\u00ea o tabuleiro inteiro. - Abbot Rowan", list.getItemAtPosition(0).toString());
        assertEquals(1, ((Orientacao) list.getItemAtPosition(1)).getId());
        assertEquals(3, ((Orientacao) list.getItemAtPosition(2)).getId());

        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FraseFavorita.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("idDoItemFavorito", 0));

        // Pausing and resuming mimics leaving for the favourite screen and coming back. The unmark
        // made in between must show after the resume, so the list has to reload from the database
        // at that point.
        controller.pause();
        Activity favorita = Robolectric.buildActivity(FraseFavorita.class, opened).setup().get();
        // Row 2 was marked above, so this screen opens with the star on, and one click unmarks it.
        assertEquals(R.drawable.favorito_on, shownImage(favorita, R.id.imgFavorito));
        favorita.findViewById(R.id.imgFavorito).performClick();
        controller.resume();
        assertEquals(2, list.getCount());
        // Row 2 is gone, so row 1 moves up to the top.
        assertEquals(1, ((Orientacao) list.getItemAtPosition(0)).getId());
    }

    /** The host's media store, which Robolectric lacks: it keeps the shared image in a temp file. */
    public static class MediaStoreProvider extends ContentProvider {

        /**
         * The fixed address that every insert returns, which the share intent must carry.
         */
        static final Uri IMAGE = Uri.parse("content://media/external/images/media/1");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return IMAGE;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Each open gets its own empty temporary file, removed when the JVM exits, so whatever
            // the screen writes does not last.
            try {
                File file = File.createTempFile("shared", ".jpg");
                file.deleteOnExit();
                // parseMode turns a mode string such as "w" into the matching open flags.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one row updated; query gives no cursor and delete removes nothing.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A media store that refuses the image, as one does without the storage permission. */
    public static class RefusingMediaStore extends MediaStoreProvider {

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null address from insert is the refusal that the share code must survive.
            return null;
        }
    }

    @Test
    public void shareOffersTheScreenAsAnImage() {
        fillEveryDraw();
        // Both screens are built and shown before any provider is registered, so both loops test
        // the same two activities.
        Activity[] screens = {Robolectric.buildActivity(FraseRandom.class).setup().visible().get(),
                Robolectric.buildActivity(FraseFavorita.class, favorita(5)).setup().visible().get()};
        // Registered under the media store's authority, so MediaStore calls from the share code
        // reach this provider.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        for (Activity activity : screens) {
            activity.findViewById(R.id.floatingActionButton).performClick();
            // A refused image starts no chooser and leaves the share button visible.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.floatingActionButton).getVisibility());
        }
        // Registering again under the same authority puts the working provider in place for the
        // second loop.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (Activity activity : screens) {
            activity.findViewById(R.id.floatingActionButton).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real send intent, which holds the image type and the
            // provider's fixed address.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertNotNull(send);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(MediaStoreProvider.IMAGE, send.getParcelableExtra(Intent.EXTRA_STREAM));
            // Once the click returns, the button and the banner are both visible.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.floatingActionButton).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        }
    }

    @Test
    public void textSizeFollowsTheLengthBands() {
        int[] lengths = {59, 60, 79, 80, 99, 100, 119, 120, 139, 140};
        // Paired with lengths: under 60 characters is 25sp, 60 to 79 is 24, 80 to 99 is 23, 100 to
        // 119 is 22, 120 to 139 is 20, and 140 or more is 16. Each boundary is tested from both
        // sides, so 79 gives 24 and 80 gives 23.
        float[] sizes = {25, 24, 24, 23, 23, 22, 22, 20, 20, 16};
        FraseRandom random = Robolectric.setupActivity(FraseRandom.class);
        FraseFavorita favorita = Robolectric.setupActivity(FraseFavorita.class);
        // getTextSize returns pixels, so the sp sizes are multiplied by the scaled density before
        // comparing.
        float scale = random.getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < lengths.length; i++) {
            random.dimensionaTamanhoTexto(lengths[i]);
            favorita.dimensionaTamanhoTexto(lengths[i]);
            assertEquals(sizes[i] * scale, random.readTV.getTextSize(), 0.01f);
            assertEquals(sizes[i] * scale, favorita.readTV.getTextSize(), 0.01f);
        }
    }
}
