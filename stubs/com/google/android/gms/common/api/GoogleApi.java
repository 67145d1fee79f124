// Stand-in for play services' GoogleApi: runs each call's RemoteCall against the client that its Api's builder made, once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi {
    private final Context context;
    private final Api api;
    private final Api.ApiOptions options;
    private final ClientSettings clientSettings;
    private final Looper looper;
    private Api.Client client;

    public GoogleApi(Context context, Api api, Api.ApiOptions options, ClientSettings clientSettings, Looper looper) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.clientSettings = clientSettings;
        this.looper = looper;
    }

    public Task doRead(TaskApiCall call) {
        return run(call);
    }

    public Task doWrite(TaskApiCall call) {
        return run(call);
    }

    /**
     * Runs the call on the caller's thread and completes the task before returning, unlike play
     * services, which dispatches the call and completes the task later.
     */
    private synchronized Task run(TaskApiCall call) {
        if (client == null) {
            client = api.getClientBuilder().buildClient(context, looper, clientSettings, options, null, null);
        }
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.remoteCall.accept(client, source);
        } catch (RemoteException | RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
