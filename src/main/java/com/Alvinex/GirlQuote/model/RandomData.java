package com.Alvinex.GirlQuote.model;

import java.util.ArrayList;

/**
 * Static holder, shared across the process, for the quote list used in random mode.
 */
public class RandomData {
    public static ArrayList<Data> arrayList = new ArrayList<>();
}
