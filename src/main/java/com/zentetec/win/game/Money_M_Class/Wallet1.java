/*
 * Serializable holder for three wallet amounts kept as strings, so callers parse them before any
 * arithmetic; Home_Model nests it.
 */
package com.zentetec.win.game.Money_M_Class;

import java.io.Serializable;

public class Wallet1 implements Serializable {

    String purchase_amount;
    String win_point;
    String total_amount;

    public String getPurchase_amount() {
        return purchase_amount;
    }

    public String getWin_point() {
        return win_point;
    }

    public String getTotal_amount() {
        return total_amount;
    }
}
