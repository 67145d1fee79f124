// Stand-in for play services' ClientSettings: here, the games service state that a built client reaches.
package com.google.android.gms.common.internal;

import com.google.android.gms.games.internal.y_2;

public final class ClientSettings {
    public final y_2 games;

    public ClientSettings(y_2 games) {
        this.games = games;
    }
}
