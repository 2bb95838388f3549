/*
 * Holds one quote row: its id, the English, Portuguese and Spanish texts, author, favorite flag,
 * background image name and an alignment number. toString gives the line that list views display.
 * The device language is read once in the constructor, so toString keeps using that language even
 * if the locale changes later.
 */
package com.quameren.buddhachess;

import java.util.Locale;

public class Orientacao {
    public String orientac = "";
    public String orientacpt = "";
    public String orientacesp = "";
    public String autor = "";
    public int favorito = 0;
    public int id;
    public String imagem;
    public int alinhamento;

    String idiomaLocal;

    public Orientacao(int id, String orientac, String autor, int favorito, String imagem, int alinhamento, String orientacpt, String orientacesp) {
        this.id = id;
        this.orientac = orientac;
        this.autor = autor;
        this.favorito = favorito;
        this.imagem = imagem;
        this.alinhamento = alinhamento;
        this.orientacpt = orientacpt;
        this.orientacesp = orientacesp;
        idiomaLocal = Locale.getDefault().getLanguage();
    }

    public String getOrientacpt() {
        return orientacpt;
    }

    public String getOrientacesp() {
        return orientacesp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrientac() {
        return orientac;
    }

    public String getImagem() {
        return imagem;
    }

    public Integer getAlinhamento() {
        return alinhamento;
    }

    public void setOrientac(String orientac) {
        this.orientac = orientac;
    }

    public String getAutor() {
        return autor;
    }

    public int getFavorito() {
        return favorito;
    }

    public void setFavorito(int favorito) {
        this.favorito = favorito;
    }

    /**
     * Picks the text by the stored language code. For example, "es" gives orientacesp + " - " +
     * autor; any code other than "pt" or "es" uses the English text.
     */
    @Override
    public String toString() {
        String nome = "";
        switch (idiomaLocal) {
            case "pt":
                nome = orientacpt + " - " + autor;
                break;
            case "es":
                nome = orientacesp + " - " + autor;
                break;
            default://en
                nome = orientac + " - " + autor;
                break;
        }
        return nome;
    }
}
