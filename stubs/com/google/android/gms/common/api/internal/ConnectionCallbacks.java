// Stand-in for play services' connection callbacks of a client; the local stand-in connects at once.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
