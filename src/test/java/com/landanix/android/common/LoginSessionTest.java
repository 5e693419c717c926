/*
 * Checks how LoginSession reads customer and user ids from colon-separated text, and that a
 * session with its account attached survives a Java serialization round trip.
 */
package com.landanix.android.common;

import static org.junit.Assert.assertEquals;

import com.landanix.android.common.LandanixSession.LoginSession;
import com.landanix.android.common.LandanixSession.UserAccount;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LoginSessionTest {

    @Test
    public void parsesCustomerAndUserFromThreeParts() {
        // The first part gives the customer id and the second the user id; the third part is not
        // checked here.
        LoginSession session = new LoginSession("12:34:d41d8cd9");
        assertEquals(12, session.getCstID());
        assertEquals(34, session.getUsrID());

        // With only two parts neither id is read, so both stay 0.
        LoginSession twoParts = new LoginSession("12:34");
        assertEquals(0, twoParts.getCstID());
        assertEquals(0, twoParts.getUsrID());
    }

    @Test
    public void aSessionWithItsAccountSerializesAndReadsBack() throws Exception {
        LoginSession session = new LoginSession("12:34:d41d8cd9");
        session.setFirebaseUrl("https://units.example/db");
        UserAccount account = new UserAccount();
        account.setUserName("ann");
        account.setVisibleHistoryMonths(6);
        // The round trip shows the attached account is written along with the session, not
        // dropped.
        session.setUA(account);

        // Written to memory and read back in the same JVM; only field values are compared, never
        // object identity.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(session);
        }
        LoginSession read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (LoginSession) in.readObject();
        }
        assertEquals(34, read.getUsrID());
        assertEquals("https://units.example/db", read.getFirebaseUrl());
        assertEquals("ann", read.getUA().getUserName());
        assertEquals(6, read.getUA().getVisibleHistoryMonths());
    }
}
