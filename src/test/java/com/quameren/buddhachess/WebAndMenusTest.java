/*
 * Robolectric tests that press the app's buttons by their shown label and check what each press
 * causes: a named screen starting, a view intent for an address, a toast, a stored preference or
 * the screen finishing. The two helpers each take the next started intent from the activity's
 * shadow, so each press is checked once and in the order it was made. Preferences are read from
 * the same application file the screens write to.
 */
package com.quameren.buddhachess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebAndMenusTest {

    /**
     * Read back to see what the promo screen's OK button stored.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("prefBuddhaChess", Context.MODE_PRIVATE);

    private static void assertOpens(Activity activity, int label, Class<?> screen) {
        Screens.click(activity, label);
        // getNextStartedActivity removes the oldest pending intent, so if the press started
        // nothing the result is null and getComponent throws, failing the test.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertViews(Activity activity, int label, String address) {
        Screens.click(activity, label);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void buddhismButtonsOpenTheirScreens() {
        Activity activity = Robolectric.setupActivity(Buddhism.class);
        assertOpens(activity, R.string.links, Links.class);
        assertOpens(activity, R.string.articles, Articles.class);
        assertOpens(activity, R.string.books, BuddhismBooks.class);
    }

    @Test
    public void eachWebScreenLoadsItsPageWithJavaScript() {
        // Parallel to pages: screens[i] must load pages[i], so both arrays have to keep the same
        // order and length.
        Class<?>[] screens = {Articles.class, BuddhismBooks.class, ChessBooks.class, ChessSets.class, Links.class};
        String[] pages = {"http://site.example/", "http://site.example/buddhism-books/",
                "http://site.example/chess-books/", "http://site.example/chess-sets/", "http://site.example/links/"};
        for (int i = 0; i < screens.length; i++) {
            // The cast is needed because setupActivity takes a Class of an Activity subtype, while
            // the array holds Class of unknown type.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<Activity>) screens[i]);
            WebView webView = activity.findViewById(R.id.webview);
            assertEquals(pages[i], shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void chessShowsTheBoardAndOpensItsLinks() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Chess.class).setup().visible().get();
        ImageView board = activity.findViewById(R.id.imgChessboard);
        // The board image is set after setup, so this polls up to 100 times with 50 ms sleeps,
        // about 5 seconds, idling the main looper each round so that posted work can run.
        for (int i = 0; i < 100 && board.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BitmapDrawable drawn = (BitmapDrawable) board.getDrawable();
        // NATIVE graphics mode gives the bitmap real pixels, so the colour read at pixel (1, 1) is
        // what was drawn.
        assertEquals(Color.rgb(139, 90, 43), drawn.getBitmap().getPixel(1, 1));

        assertViews(activity, R.string.play_online, "http://chess.com/?ref_id=REFERRAL_ID");
        assertOpens(activity, R.string.books, ChessBooks.class);
        assertOpens(activity, R.string.chess_sets, ChessSets.class);
    }

    @Test
    public void promoLinkOpensItsAddressOrSaysItCannot() {
        Activity activity = Robolectric.setupActivity(Divulgacao.class);
        assertViews(activity, R.string.abrir_link, "https://bit.ly/deeprelax4u");

        // With activity checking on, starting an intent that no activity resolves throws, so the
        // next press takes the screen's failure path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.click(activity, R.string.abrir_link);
        assertEquals("N\u00e3o foi poss\u00edvel abrir o link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoRemembersDontRemindMeOnlyWhenTicked() {
        Activity activity = Robolectric.setupActivity(Divulgacao.class);
        Screens.click(activity, R.string.ok);
        // Without the box ticked, OK stores nothing and leaves the screen open.
        assertFalse(prefs.contains("divulgacao"));
        assertFalse(activity.isFinishing());

        ((CheckBox) activity.findViewById(R.id.checkBoxNaoLembre)).setChecked(true);
        Screens.click(activity, R.string.ok);
        assertEquals(5, prefs.getInt("divulgacao", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoCloseButtonFinishes() {
        Activity activity = Robolectric.setupActivity(Divulgacao.class);
        Screens.click(activity, R.string.fechar);
        assertTrue(activity.isFinishing());
    }
}
