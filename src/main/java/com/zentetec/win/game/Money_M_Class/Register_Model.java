/*
 * Holds a registration response: a token, message text and a boxed success flag.
 */
package com.zentetec.win.game.Money_M_Class;

public class Register_Model {

    String token;
    String messages;

    Boolean success;

    public String getToken() {
        return token;
    }

    public String getMessages() {
        return messages;
    }

    /**
     * Returns a Boolean that can be null; unboxing a null into boolean throws
     * NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }


}
