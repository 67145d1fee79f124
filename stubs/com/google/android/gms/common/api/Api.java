// Stand-in for play services' Api: names the builder of an API's client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api {
    private final AbstractClientBuilder clientBuilder;

    /**
     * Takes only the builder, whereas play services' Api also takes a name and a client key.
     */
    public Api(AbstractClientBuilder clientBuilder) {
        this.clientBuilder = clientBuilder;
    }

    AbstractClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    public interface Client {
    }

    public interface ApiOptions {
        interface Optional extends ApiOptions {
        }
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                           ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener);
    }
}
