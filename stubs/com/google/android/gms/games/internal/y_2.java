// Stand-in for the games service's state, one per process: which player, if any, is signed in.
package com.google.android.gms.games.internal;

import android.content.Context;

public final class y_2 {
    private static final y_2 instance = new y_2();

    private volatile String player;

    private y_2() {}

    public static y_2 b(Context context) {
        return instance;
    }

    public String player() {
        return player;
    }

    public void signIn(String player) {
        this.player = player;
    }

    public void signOut() {
        player = null;
    }
}
