/*
 * Serializable quote row; the read and bookmark flags are strings toggled between "1" and "0".
 */
package com.Alvinex.GirlQuote.model;

import java.io.Serializable;

public class Data implements Serializable {
    public String id;
    public String value;
    public String item_index;
    public String read_status;
    public String bookmark;
    public String main_category;
}
