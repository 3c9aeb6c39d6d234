package com.norverio.xiangkes.wallet;

import com.norverio.xiangkes.AppTestBase;

import org.junit.Before;

import server.XKServer;

/** Each test starts from the seed: the balances and passwords a test changes are not carried over. */
public abstract class WalletTestBase extends AppTestBase {

    @Before
    public void freshServer() throws Exception {
        // Stopping the shared server first lets a new one start from the seed.
        sServer.stop();
        sServer = XKServer.start();
    }
}
