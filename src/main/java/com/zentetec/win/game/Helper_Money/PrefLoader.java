/*
 * Stores and reads a few user values (a referral code, an identifier string, a login flag and a
 * mobile number) in one private SharedPreferences file named by DataFileName, each under its own
 * key constant. Every save opens a fresh editor and calls apply, so the value is visible in memory
 * at once and reaches disk in the background. Each load reopens the same file and keeps the handle
 * in the shared static Tpdata, which the next load overwrites.
 */
package com.zentetec.win.game.Helper_Money;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefLoader {
    public static String DataFileName = "com.invitation.scrachandwindemo";
    /**
     * Holds the handle from the most recent load call; the save methods open their own editor and
     * never touch it.
     */
    public static SharedPreferences Tpdata;
    public static String IMEI_NUMBER = "ASCRATCH_MOB_IMEI";
    public static String LOGIN_VAL = "ASCRATCH_LOGIN";
    public static String MOBILE_NUMBER = "ASCRATCH_MOB_NUMBER";
    public static String REF_CODE = "ASCRATCH_REF_CODE";


    public static void SaveREFERCODEPref(String ID, Context context){
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(DataFileName,Context.MODE_PRIVATE).edit();
        editor.putString(REF_CODE, ID);
        editor.apply();
    }




    public static String LoadIMEIString(Context context) {

        Tpdata = context.getSharedPreferences(DataFileName, Context.MODE_PRIVATE);
        // Gives the empty string when no identifier has been saved yet.
        return Tpdata.getString(IMEI_NUMBER, "");
    }
    public static void SaveIMEIPref(String ID, Context context){
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(DataFileName,Context.MODE_PRIVATE).edit();
        editor.putString(IMEI_NUMBER, ID);
        editor.apply();
    }


    public static boolean LoadLoginString(Context context) {

        Tpdata = context.getSharedPreferences(DataFileName, Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install reads as not logged in until SaveLoginPref stores
        // true.
        return Tpdata.getBoolean(LOGIN_VAL, false);
    }
    public static void SaveLoginPref(boolean ID, Context context){
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(DataFileName,Context.MODE_PRIVATE).edit();
        editor.putBoolean(LOGIN_VAL, ID);
        editor.apply();
    }


    public static void SaveMobilePref(String ID, Context context){
        SharedPreferences.Editor editor;
        editor = context.getSharedPreferences(DataFileName,Context.MODE_PRIVATE).edit();
        editor.putString(MOBILE_NUMBER, ID);
        editor.apply();
    }

}
