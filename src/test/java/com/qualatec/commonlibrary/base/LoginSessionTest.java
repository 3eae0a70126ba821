/*
 * Tests BaseApplication's session. The static TOKEN, LOGINID and TIMESTAMP fields act as an
 * in-memory cache that the getters refill from storage once cleared; the tests mimic this by
 * nulling them after a set. Login state follows the token, and an empty token counts as logged
 * out.
 */
package com.qualatec.commonlibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login session: kept in memory and mirrored in storage. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    /**
     * Clears only the memory fields; the stored values stay.
     */
    @After
    public void forgetMemory() {
        BaseApplication.TOKEN = null;
        BaseApplication.LOGINID = null;
        BaseApplication.TIMESTAMP = 0;
    }

    @Test
    public void tokenSurvivesTheMemoryCacheAndAnEmptyTokenLogsOut() {
        assertFalse(BaseApplication.isLogin());
        assertNull(BaseApplication.getUserToken());

        BaseApplication.setUserToken("tok-1");
        assertTrue(BaseApplication.isLogin());

        // a new process: memory is empty, storage still holds the token
        BaseApplication.TOKEN = null;
        // With TOKEN null, the getter reads storage and writes the value back into memory, as the
        // next assertion checks.
        assertEquals("tok-1", BaseApplication.getUserToken());
        assertEquals("tok-1", BaseApplication.TOKEN);

        // Storing an empty token and clearing memory makes the reload find an empty token, which
        // isLogin treats as logged out.
        BaseApplication.setUserToken("");
        BaseApplication.TOKEN = null;
        assertFalse(BaseApplication.isLogin());
    }

    @Test
    public void loginIdAndTimestampAreReloadedFromStorage() {
        BaseApplication.setUserLoginId("42");
        // A negative value must round-trip unchanged through storage.
        BaseApplication.setTimestamp(-1500L);
        BaseApplication.LOGINID = null;
        BaseApplication.TIMESTAMP = 0;

        assertEquals("42", BaseApplication.getUserLoginId());
        assertEquals(-1500L, BaseApplication.getTimestamp());
    }

    @Test
    public void oneselfOnlyForTheStoredLoginId() {
        // With no login id stored, no id matches.
        assertFalse(BaseApplication.getOneself("42"));

        BaseApplication.setUserLoginId("42");
        assertTrue(BaseApplication.getOneself("42"));
        assertFalse(BaseApplication.getOneself("43"));
        // A null id never matches the stored one.
        assertFalse(BaseApplication.getOneself(null));
    }
}
