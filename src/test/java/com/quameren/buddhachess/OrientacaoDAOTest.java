/*
 * Runs OrientacaoDAO against the database that SqlLiteDbHelper seeds from the raw resource. The
 * tests cover the seed size, favourite updates, the three favourite lists in their languages and
 * the three single-item forms. They mark rows as favourites freely, relying on each test getting a
 * fresh application and so a freshly seeded database.
 */
package com.quameren.buddhachess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrientacaoDAOTest {

    /**
     * The English, Portuguese and Spanish text of seed row 2, which the list and item checks
     * compare against.
     */
    private static final String EN = "A calm mind sees the whole board.";
    private static final String PT = "Uma mente calma vê o tabuleiro inteiro.";
    private static final String ES = "Una mente en calma ve todo el tablero.";

    private OrientacaoDAO dao;

    @Before
    public void setUp() {
        dao = new OrientacaoDAO(RuntimeEnvironment.getApplication());
    }

    @Test
    public void seedLoadsItsThirtyRows() {
        assertEquals(30, DatabaseUtils.queryNumEntries(
                new SqlLiteDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), "tbOrientacoes"));
        // Row 30 carries img30, so the last seeded row is checked for its content and not only
        // counted.
        assertEquals("img30", dao.obterItemFavorito(30).get(0).getImagem());
    }

    @Test
    public void updateFavoritoCountsTheRowsItChanged() {
        // The return is the number of rows changed: 1 for an existing id and 0, with no exception,
        // for an id that is not in the table.
        assertEquals(1, dao.updateFavorito(2, 1));
        assertEquals(1, dao.obterItemFavorito(2).get(0).getFavorito());
        assertEquals(0, dao.updateFavorito(999, 1));
    }

    @Test
    public void favouriteListsHoldOnlyFavouritesByAuthorInTheirLanguage() {
        dao.updateFavorito(1, 1); // Master Oren
        dao.updateFavorito(2, 1); // Abbot Rowan
        dao.updateFavorito(3, 1); // Sister Lune
        List<List<Orientacao>> lists = List.of(dao.obterListaFavoritos(), dao.obterListaFavoritospt(), dao.obterListaFavoritosesp());
        for (List<Orientacao> list : lists) {
            assertEquals(3, list.size());
            // In every language the order follows the author, not the id: 2, then 1, then 3.
            assertEquals(2, list.get(0).getId());
            assertEquals(1, list.get(1).getId());
            assertEquals(3, list.get(2).getId());
            assertEquals("Abbot Rowan", list.get(0).getAutor());
        }
        assertEquals(EN, lists.get(0).get(0).getOrientac());
        assertEquals(PT, lists.get(1).get(0).getOrientac());
        assertEquals(ES, lists.get(2).get(0).getOrientac());
    }

    @Test
    public void itemFormsFillTheirFieldsAndFindNoUnknownId() {
        Orientacao en = dao.obterItemFavorito(2).get(0);
        assertEquals(2, en.getId());
        assertEquals(EN, en.getOrientac());
        assertEquals("Abbot Rowan", en.getAutor());
        assertEquals(PT, en.getOrientacpt());
        assertEquals(ES, en.getOrientacesp());
        assertEquals("img2", en.getImagem());
        assertEquals(0, en.getFavorito());

        Orientacao pt = dao.obterItemFavoritopt(2).get(0);
        assertEquals(PT, pt.getOrientac());
        // The Portuguese form fills orientac and autor with the Portuguese text and puts the
        // English in orientacpt; the Spanish form does the same with Spanish.
        assertEquals(PT, pt.getAutor());
        assertEquals(EN, pt.getOrientacpt());

        Orientacao es = dao.obterItemFavoritoesp(2).get(0);
        assertEquals(ES, es.getOrientac());
        assertEquals(ES, es.getAutor());
        assertEquals(EN, es.getOrientacesp());

        // An unknown id yields an empty list, not null, in every form.
        assertTrue(dao.obterItemFavorito(999).isEmpty());
        assertTrue(dao.obterItemFavoritopt(999).isEmpty());
        assertTrue(dao.obterItemFavoritoesp(999).isEmpty());
    }
}
