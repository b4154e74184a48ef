/*
 * Serializable holder for a name, amount, UPI value and success text, plus a nested Wallet1 and a
 * data list of further Home_Model entries. One object can therefore carry a whole list of records,
 * and Wallet1 being Serializable lets the wallet travel with it.
 */
package com.zentetec.win.game.Money_M_Class;

import java.io.Serializable;
import java.util.ArrayList;

public class Home_Model implements Serializable {


    String success;
    String name;
    String amount;
    String upi;

    public String getUpi() {
        return upi;
    }

    public Wallet1 getWallet() {
        return wallet;
    }

    Wallet1 wallet;

    public String getSuccess() {
        return success;
    }

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Home_Model> getData() {
        return data;
    }

    ArrayList<Home_Model> data;

}
