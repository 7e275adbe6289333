package com.cyrovia.forexproduct.Service;

import static org.junit.Assert.assertTrue;

import com.cyrovia.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login goes out on a connection that completes before the service holds its client. */
@RunWith(RobolectricTestRunner.class)
public class LoginStarterTest extends AppTestSupport {

    @Test
    public void aConnectDoneBeforeTheServiceHoldsItsClientStillLogsIn() {
        int before = quotes.loggedIn();
        // As startConnection leaves it until getInstance returns: pushMessage set, client not yet.
        ForexService service = Robolectric.buildService(ForexService_.class).get();
        // pushMessage is set while the service's client field is still unassigned.
        service.pushMessage = new ClientPushMessage("000000000000");
        ForexClient client = new ForexClient("127.0.0.1", quotes.port(), new LoginStarter(service));
        idleUntil(() -> quotes.loggedIn() > before);
        assertTrue("the service logged in to the quote server", quotes.loggedIn() > before);
        // Disconnecting keeps the connection from outliving the test.
        client.disconnect();
    }
}
