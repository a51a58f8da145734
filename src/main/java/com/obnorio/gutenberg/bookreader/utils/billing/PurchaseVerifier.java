package com.obnorio.gutenberg.bookreader.utils.billing;

import android.text.TextUtils;
import android.util.Base64;

import com.obnorio.gutenberg.bookreader.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase was signed by the store: its original JSON against its signature, with the
 * app's RSA public key from the store console.
 */
public final class PurchaseVerifier {

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * True only when the key decodes and the signature matches the data. Anything missing or
     * malformed fails the check.
     *
     * @param base64PublicKey the app's public key, Base64-encoded X.509
     * @param signedData      the purchase's original JSON
     * @param signature       the purchase's signature, Base64-encoded
     */
    public static boolean verify(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            LogUtils.logWarning("Purchase verification failed: missing data");
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            boolean valid = verifier.verify(Base64.decode(signature, Base64.DEFAULT));
            if (!valid) {
                LogUtils.logWarning("Purchase verification failed: signature does not match");
            }
            return valid;
        } catch (Exception e) {
            // A key or signature that does not decode, or a missing algorithm.
            LogUtils.logWarning("Purchase verification failed: " + e);
            return false;
        }
    }
}
