/*
 * Request that carries a code for binding, plus the MD5 signing helper used for withdraw requests.
 */
package com.jalrabex.task.api.models;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BindUserWechatReq extends UserReq {
    public String code;

    /** MD5 hex of the text, the signature of a withdraw request. */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The sign bit 1 keeps the number positive, and %032x pads leading zeros, so the
            // result is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
