package com.zentetec.win.game.utils;

import android.content.Context;

/**
 * Network helper made by Start with its context; Start checks the connection itself.
 */
public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }
}
