/*
 * Holds API option values: a client type and a nullable package name, normally built through
 * GamesOptionsBuilder; the package-private constructor ignores its marker argument.
 */
package games.tasks;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class GamesOptions implements Api.ApiOptions.Optional {

    public final int clientType;
    @Nullable
    public final String packageName;

    GamesOptions(int clientType, String packageName, OptionsBuilderMarker marker) {
        this.clientType = clientType;
        this.packageName = packageName;
    }

    public static GamesOptionsBuilder builder() {
        return new GamesOptionsBuilder(null);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GamesOptions)) {
            return false;
        }
        GamesOptions other = (GamesOptions) obj;
        // Equality and hashCode both use exactly clientType and packageName, so options built with
        // the same values are equal and hash alike, and a null packageName matches only another
        // null.
        return this.clientType == other.clientType && Objects.equal(this.packageName, other.packageName);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.clientType, this.packageName);
    }
}
