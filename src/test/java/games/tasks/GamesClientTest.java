/*
 * Checks, under Robolectric, that the shared client from GamesClientProvider and a loader from
 * GamesClientFactory see the same signed-in player, that GamesOptions compare by client type and
 * package name, and that AtomicUtil.compareAndSwap swaps only on a match.
 */
package games.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GamesClientTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Signing out after each test keeps one test's player from leaking into the next, since
     * connectSignsInOnlyWhenAsked expects nobody to be signed in at first.
     */
    @After
    public void signOut() {
        GamesClientProvider.getClient(application).signOut();
    }

    @Test
    public void theSharedClientLoadsThePlayerAndTheGameSignsOutAndFetches() {
        GamesTaskClient client = GamesClientProvider.getClient(application);
        // Signs player-1 in through a separate loader; the assertions below expect the shared
        // client to see that player too.
        GamesClientFactory.create(application, GamesOptions.builder().build()).connect(new ConnectRequest("player-1"), true);

        assertSame(client, GamesClientProvider.getClient(application));
        assertEquals("player-1", client.loadPlayer().getResult());
        // Default options are expected to give a list of exactly one game for that id, with
        // request type 0 and no reload.
        assertEquals(Collections.singletonList("game com.lorvenex.soulio3D (request type 0)"), client.loadGames().getResult());
        assertEquals("game other (request type 2, reloaded)", client.fetch(new ClientRequest("other", true, false, 2)).getResult());
        assertEquals(true, client.signOut().getResult());
        // After sign-out, loading the player still succeeds, but its result is null.
        Task afterSignOut = client.loadPlayer();
        assertTrue(afterSignOut.isSuccessful());
        assertNull(afterSignOut.getResult());
    }

    @Test
    public void connectSignsInOnlyWhenAsked() {
        GamesResultLoader loader = GamesClientFactory.create(application,
                GamesOptions.builder().setClientType(9).setPackageName(application.getPackageName()).build());

        // Without sign-in, connect is expected to give the currently signed-in player, and here
        // there is none.
        assertNull(loader.connect(new ConnectRequest("player-2"), false).getResult());
        assertEquals("player-2", loader.connect(new ConnectRequest("player-2"), true).getResult());
        // A later connect without sign-in leaves player-2 signed in and returns it, not player-3.
        assertEquals("player-2", loader.connect(new ConnectRequest("player-3"), false).getResult());
    }

    @Test
    public void optionsAreEqualByClientTypeAndPackageName() {
        GamesOptions options = GamesOptions.builder().setClientType(9).setPackageName("a").build();

        assertEquals(options, GamesOptions.builder().setClientType(9).setPackageName("a").build());
        assertEquals(options.hashCode(), GamesOptions.builder().setClientType(9).setPackageName("a").build().hashCode());
        assertNotEquals(options, GamesOptions.builder().setClientType(8).setPackageName("a").build());
        // Leaving the package name unset makes these options unequal to ones that set it.
        assertNotEquals(options, GamesOptions.builder().setClientType(9).build());
        assertEquals(GamesOptions.builder().build(), GamesOptions.builder().build());
        assertNotEquals(options, null);
    }

    @Test
    public void compareAndSwapSwapsOnlyTheExpectedValue() {
        AtomicReference<Object> reference = new AtomicReference<>("old");

        assertTrue(AtomicUtil.compareAndSwap(reference, "old", "new"));
        // Fails because the value is already "new", so the reference stays unchanged.
        assertFalse(AtomicUtil.compareAndSwap(reference, "old", "newer"));
        assertEquals("new", reference.get());
    }
}
