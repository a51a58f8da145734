package com.obnorio.gutenberg.bookreader.utils.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/**
 * The purchase check: a purchase counts only when its JSON was signed with the private
 * half of the app's key. A key pair made here stands for the store's, so that the refusals below
 * are refusals of a check that can pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseVerifierTest {

    private static final String JSON = "{\"productId\":\"remove_ads\",\"purchaseState\":0}";

    @Test
    public void refusesWhatItCannotVerify() throws Exception {
        KeyPair store = keyPair();
        String key = encode(store.getPublic().getEncoded());
        String signature = sign(store, JSON);
        assertTrue(PurchaseVerifier.verify(key, JSON, signature));

        // Changed data, another signer's signature, the app's placeholder key, garbage, nothing.
        assertFalse(PurchaseVerifier.verify(key, JSON.replace("remove_ads", "other"), signature));
        assertFalse(PurchaseVerifier.verify(key, JSON, sign(keyPair(), JSON)));
        assertFalse(PurchaseVerifier.verify("YOUR_BASE64_ENCODED_PUBLIC_KEY", JSON, signature));
        assertFalse(PurchaseVerifier.verify(key, JSON, "not a signature"));
        assertFalse(PurchaseVerifier.verify(key, JSON, ""));
        assertFalse(PurchaseVerifier.verify(key, null, signature));
        assertFalse(PurchaseVerifier.verify(null, JSON, signature));
    }

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static String sign(KeyPair keyPair, String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        return encode(signer.sign());
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
