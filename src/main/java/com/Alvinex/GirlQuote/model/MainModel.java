package com.Alvinex.GirlQuote.model;

public class MainModel {
    /**
     * Drawable resource id passed to setImageResource.
     */
    public int background;
    public String categoryName;
}
