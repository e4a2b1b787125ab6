/*
 * Holds one mutable string, which stays null until setStr assigns it.
 */
package com.lanvalix.marathiukhaneapp.modals;

public class ModelObject {

    String str;

    public ModelObject(){

    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
