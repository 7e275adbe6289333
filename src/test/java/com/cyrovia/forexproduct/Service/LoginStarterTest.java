package com.cyrovia.forexproduct.Service;

import static org.junit.Assert.assertTrue;

import com.cyrovia.AppTestSupport;
import com.koushikdutta.async.ByteBufferList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login goes out on a connection that completes before the service holds its client; frames are read whole. */
@RunWith(RobolectricTestRunner.class)
public class LoginStarterTest extends AppTestSupport {

    /** A client whose connect completes before the service holds it; waits for its login. */
    private ForexClient connectBeforeTheServiceHoldsIt() {
        int before = quotes.loggedIn();
        // As startConnection leaves it until getInstance returns: pushMessage set, client not yet.
        ForexService service = Robolectric.buildService(ForexService_.class).get();
        service.pushMessage = new ClientPushMessage("000000000000");
        ForexClient client = new ForexClient("127.0.0.1", quotes.port(), new LoginStarter(service));
        idleUntil(() -> quotes.loggedIn() > before);
        assertTrue("the service logged in to the quote server", quotes.loggedIn() > before);
        return client;
    }

    @Test
    public void aConnectDoneBeforeTheServiceHoldsItsClientStillLogsIn() {
        connectBeforeTheServiceHoldsIt().disconnect();
    }

    @Test
    public void heartbeatsSplitOrJoinedByTheReadsAreEachAnswered() {
        ForexClient client = connectBeforeTheServiceHoldsIt();
        DataHandler handler = new DataHandler(client, ForexClient.socket);
        int answers = quotes.answers();
        // two heartbeats in one read, then one split over two reads
        handler.onDataAvailable(null, new ByteBufferList(new byte[]{1, 1, 3, 0, 0, 1, 1, 3, 0, 0}));
        handler.onDataAvailable(null, new ByteBufferList(new byte[]{1, 1, 3}));
        handler.onDataAvailable(null, new ByteBufferList(new byte[]{0, 0}));
        idleUntil(() -> quotes.answers() >= answers + 3);
        assertTrue("each heartbeat answered", quotes.answers() >= answers + 3);
        client.disconnect();
    }
}
