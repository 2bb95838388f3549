package com.quameren.buddhachess;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Creates tbOrientacoes and fills it from res/raw/orientacoes, whose first line names the columns
 * of the '|'-separated rows below it. OrientacaoDAO reads the columns by position: 0 id, 1 English
 * text, 2 author, 3 favorito, 6 Portuguese, 7 Spanish, 9 image name, 12 alignment.
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {

    private final Context context;

    public SqlLiteDbHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising this number leaves the existing table and
        // its rows as they are.
        super(context, "buddhachess.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when buddhachess.db does not exist yet. Editing res/raw/orientacoes does
        // not change an installed database.
        db.execSQL("CREATE TABLE tbOrientacoes (id INTEGER PRIMARY KEY, orientac TEXT, autor TEXT,"
                + " favorito INTEGER, campo4 TEXT, campo5 TEXT, orientacpt TEXT, orientacesp TEXT,"
                + " campo8 TEXT, imagem TEXT, campo10 TEXT, campo11 TEXT, alinhamento INTEGER)");
        try (BufferedReader leitor = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.orientacoes), StandardCharsets.UTF_8))) {
            // The seed must start with a header line whose names match the table's columns,
            // because they become the ContentValues keys.
            String[] colunas = leitor.readLine().split("\\|");
            String linha;
            while ((linha = leitor.readLine()) != null) {
                // Every row needs at least as many fields as the header. String.split drops
                // trailing empty fields, so a row ending in empty fields comes up short.
                String[] valores = linha.split("\\|");
                ContentValues dados = new ContentValues();
                for (int i = 0; i < colunas.length; i++) {
                    dados.put(colunas[i], valores[i]);
                }
                // insert returns -1 instead of throwing when a row breaks a constraint, such as a
                // duplicate id. That row is skipped and loading goes on.
                db.insert("tbOrientacoes", null, dados);
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so the open that triggered creation fails
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only version.
    }
}
