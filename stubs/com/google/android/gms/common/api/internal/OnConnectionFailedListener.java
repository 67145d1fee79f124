// Stand-in for play services' connection failure listener of a client; the local stand-in does not fail to connect.
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
