package com.Alvinex.GirlQuote.model;

import java.io.Serializable;

/**
 * Serializable category header: an image resource id and a display name.
 */
public class MainModel implements Serializable {
    public int background;
    public String categoryName;
}
