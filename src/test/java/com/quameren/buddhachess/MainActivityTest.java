/*
 * Checks the start screen in Robolectric: a first launch opens the promotion, each menu button
 * starts its screen with request code 1, and a stored opt-out keeps the promotion closed.
 */
package com.quameren.buddhachess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartShowsThePromoAndEachButtonOpensItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity takes the promotion intent off the queue, so the loop below sees
        // only the intents started by the clicks.
        assertEquals(Divulgacao.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        int[] labels = {R.string.frase_random, R.string.favoritos, R.string.buddhism, R.string.chess, R.string.settings};
        // Kept parallel to labels: the button for labels[i] must open screens[i].
        Class<?>[] screens = {FraseRandom.class, ListaFavoritos.class, Buddhism.class, Chess.class, SettingsActivity.class};
        for (int i = 0; i < labels.length; i++) {
            Screens.click(activity, labels[i]);
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(1, started.requestCode);
        }
    }

    @Test
    public void promoStaysClosedOnceDontRemindMeIsStored() {
        // commit writes synchronously, so the flag is in place before onCreate reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefBuddhaChess", Context.MODE_PRIVATE)
                .edit().putInt("divulgacao", 5).commit();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Null means onCreate started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
