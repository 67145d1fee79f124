// Stand-in for the games service that a connected games client talks to.
package com.google.android.gms.games.internal;

public class q_2 {
    protected final y_2 games;

    public q_2(y_2 games) {
        this.games = games;
    }

    /**
     * @return the signed-in player's id, or null when no player is signed in.
     */
    public String zzd() {
        return games.player();
    }

    /**
     * @return the details of the game, as asked.
     */
    public String w4(String gameId, boolean forceReload, boolean showPopups, int requestType) {
        return "game " + gameId + " (request type " + requestType + (forceReload ? ", reloaded" : "")
                + (showPopups ? ", with popups" : "") + ")";
    }
}
