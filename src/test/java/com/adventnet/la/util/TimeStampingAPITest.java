/*
 * Tests TimeStampingAPI against the test database. Getting the instance on an empty TSKeyDetails
 * table must leave exactly one key row with a public key. A signature made through the API must
 * end in "_#_" followed by that key, and its hex part, decoded to bytes, must verify over the same
 * input.
 */
package com.adventnet.la.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.security.Signature;

import org.junit.Test;

public class TimeStampingAPITest {
    /** The first use creates a key pair and stores it through the persistence layer; signatures verify with it. */
    @Test
    public void storesItsKeysAndSignsWithThem() throws Exception {
        // The table is emptied first, so the count of one below can only come from the key row
        // this instance stores.
        TestDatabase.empty("TSKeyDetails");
        TimeStampingAPI api = TimeStampingAPI.getInstance();

        SelectQueryImpl q = new SelectQueryImpl(new Table("TSKeyDetails"));
        q.addSelectColumn(new Column("TSKeyDetails", "*"));
        DataObject stored = DataAccess.get(q);
        assertEquals(1, stored.size("TSKeyDetails"));
        String publicKey = (String) stored.getFirstValue("TSKeyDetails", "PUBLIC_KEY");
        assertNotNull(publicKey);

        Signature sign = api.getSignatureObjToSign();
        api.updateDataIntoSignature(sign, "log".getBytes(), 0, 3);
        String signed = api.getSignedString(sign);
        assertTrue(signed.endsWith("_#_" + publicKey));
        // The verifier is obtained from the whole signed string and is then fed the same three
        // bytes "log" that were signed.
        Signature verify = api.getSignatureObjToVerify(signed);
        verify.update("log".getBytes(), 0, 3);
        String hex = signed.substring(0, signed.indexOf("_#_"));
        // Two hex characters make one byte, so the byte array is half the hex length.
        byte[] raw = new byte[hex.length() / 2];
        // Each character pair is parsed as base 16, so "0a1f" becomes the bytes 10 and 31.
        for (int i = 0; i < raw.length; i++) raw[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        assertTrue(verify.verify(raw));
    }
}
