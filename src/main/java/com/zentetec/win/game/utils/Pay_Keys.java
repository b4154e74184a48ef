/*
 * Holds process-wide mutable strings for a UPI id, four box amounts, six wheel amounts and a login
 * status. Each starts empty until other code assigns it.
 */
package com.zentetec.win.game.utils;

public class Pay_Keys {

    public static String  Upi_id="";
    public static String  boxamount1="";
    public static String  boxamount2="";
    public static String  boxamount3="";
    public static String  boxamount4="";

    public static String  wheelamount1="";
    public static String  wheelamount2="";
    public static String  wheelamount3="";


    public static String  wheelamount4="";
    public static String  wheelamount5="";
    public static String  wheelamount6="";
    public static String  login_status="";


}
