/*
 * Reads and updates quote rows in the tbOrientacoes SQLite table through SqlLiteDbHelper, turning
 * each row into an Orientacao. Every reader maps columns by position: 0 is the id, 1 the English
 * text, 2 the author, 3 the favorite flag, 6 the Portuguese text, 7 the Spanish text, 9 the image
 * name and 12 the alignment. The database handle opens in the constructor and stays open until
 * close(). ListaFavoritos builds a new DAO after closing the old one rather than reusing it.
 */
package com.quameren.buddhachess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OrientacaoDAO {

    private SQLiteDatabase banco;
    private SqlLiteDbHelper conexao;

    public OrientacaoDAO(Context context) {
        conexao = new SqlLiteDbHelper(context);
        // Opens the database writable once per DAO; close() releases it.
        banco = conexao.getWritableDatabase();
    }

    public void close() {
        conexao.close();
    }

    //update novo
    public int updateFavorito(int idActual, int newFav) {
        int resultado = 0;
        ContentValues dados = new ContentValues();
        dados.put("favorito", newFav);
        String idc = String.valueOf(idActual);
        resultado = banco.update("tbOrientacoes", dados, "id =" + idc, null);
        return resultado;
    }

    public void updateFavoritoOld(int idActual, int newFav) {
        long resultado = 0;
        ContentValues dados = new ContentValues();
        dados.put("favorito", newFav);
        String idc = String.valueOf(idActual);
        resultado = banco.update("tbOrientacoes", dados, " favorito =?", new String[]{idc});
    }

    public List<Orientacao> obterListaFavoritos() {
        List<Orientacao> lista = new ArrayList<>();
        try {
            // Favorites are rows with favorito = 1, sorted by author; FraseRandom writes that flag
            // as 0 or 1 through updateFavorito.
            Cursor cursor = banco.rawQuery("SELECT * FROM tbOrientacoes where favorito = 1 order by autor", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Orientacao ori = new Orientacao(cursor.getInt(0), cursor.getString(1),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(9), cursor.getInt(12),
                            cursor.getString(6), cursor.getString(7));
                    lista.add(ori);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MsgErroFavoritos", e.getMessage().toString());
        }
        return lista;
    }

    public List<Orientacao> obterListaFavoritospt() {
        List<Orientacao> lista = new ArrayList<>();
        try {
            Cursor cursor = banco.rawQuery("SELECT * FROM tbOrientacoes where favorito = 1 order by autor", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The Portuguese text (column 6) also goes into the English slot, so
                    // getOrientac returns Portuguese for these items.
                    Orientacao ori = new Orientacao(cursor.getInt(0), cursor.getString(6),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(9), cursor.getInt(12),
                            cursor.getString(6), cursor.getString(7));
                    lista.add(ori);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MsgErroFavoritos", e.getMessage().toString());
        }
        return lista;
    }

    public List<Orientacao> obterListaFavoritosesp() {
        List<Orientacao> lista = new ArrayList<>();
        try {
            Cursor cursor = banco.rawQuery("SELECT * FROM tbOrientacoes where favorito = 1 order by autor", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The Spanish text (column 7) also goes into the English slot, so getOrientac
                    // returns Spanish for these items.
                    Orientacao ori = new Orientacao(cursor.getInt(0), cursor.getString(7),
                            cursor.getString(2), cursor.getInt(3), cursor.getString(9), cursor.getInt(12),
                            cursor.getString(6), cursor.getString(7));
                    lista.add(ori);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MsgErroFavoritos", e.getMessage().toString());
        }
        return lista;
    }


    public List<Orientacao> obterItemFavorito(int idItem) {
        List<Orientacao> lista = new ArrayList<>();
        // Returns only the rows with this exact id, normally one; an unknown id gives an empty
        // list. Unlike the favorite lists, errors here are not caught.
        Cursor cursor = banco.rawQuery("SELECT * FROM tbOrientacoes where id = " + idItem, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Orientacao ori = new Orientacao(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getInt(3), cursor.getString(9), cursor.getInt(12),
                        cursor.getString(6), cursor.getString(7));
                lista.add(ori);
            }
            cursor.close();
        }
        return lista;
    }

    public List<Orientacao> obterItemFavoritopt(int idItem) {
        List<Orientacao> lista = new ArrayList<>();
        Cursor cursor = banco.rawQuery("SELECT * FROM tbOrientacoes where id = " + idItem, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The Portuguese text (column 6) fills the first text slot, and the English text
                // (column 1) takes the Portuguese slot.
                Orientacao ori = new Orientacao(cursor.getInt(0), cursor.getString(6),
                        cursor.getString(6), cursor.getInt(3), cursor.getString(9), cursor.getInt(12),
                        cursor.getString(1),
                        cursor.getString(7));
                lista.add(ori);
            }
            cursor.close();
        }
        return lista;
    }

    public List<Orientacao> obterItemFavoritoesp(int idItem) {
        List<Orientacao> lista = new ArrayList<>();
        Cursor cursor = banco.rawQuery("SELECT * FROM tbOrientacoes where id = " + idItem, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The Spanish text (column 7) fills the first text slot, and the English text
                // (column 1) takes the Spanish slot.
                Orientacao ori = new Orientacao(cursor.getInt(0), cursor.getString(7),
                        cursor.getString(7), cursor.getInt(3), cursor.getString(9), cursor.getInt(12),
                        cursor.getString(6),
                        cursor.getString(1));
                lista.add(ori);
            }
            cursor.close();
        }
        return lista;
    }


    public List<Orientacao> obterDicaRandom() {
        Random random = new Random();
        // nextInt(366) draws from 0 to 365 inclusive; for example, a draw of 42 queries id = 42.
        // An id with no row yields an empty list, which the caller must handle.
        int randomIndex = random.nextInt(366);
        List<Orientacao> randomDica = new ArrayList<>();
        Cursor cursor = banco.rawQuery("SELECT * FROM tbOrientacoes where id = " + randomIndex, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Orientacao ori = new Orientacao(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getInt(3), cursor.getString(9), cursor.getInt(12), cursor.getString(6), cursor.getString(7));
                randomDica.add(ori);
            }
            cursor.close();
        }
        return randomDica;
    }


}
