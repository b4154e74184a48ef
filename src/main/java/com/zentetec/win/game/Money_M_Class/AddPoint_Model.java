/*
 * Read-only holder for the success flag and message text of a point-adding response, exposed only
 * through getters.
 */
package com.zentetec.win.game.Money_M_Class;

public class AddPoint_Model {

    String messages;
    Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessages() {
        return messages;
    }
}
