/*
 * Supplies AWS credentials from PrefUtils, reading them at each call rather than storing them. A
 * null access key or secret key throws a checked Exception, which sneakyThrow rethrows out of
 * methods that declare none.
 */
package com.renlavel.gps.tracker.util;

import com.amazonaws.auth.AWSCredentials;

public final class PrefCredentials implements AWSCredentials {
    @Override
    public String getAWSAccessKeyId() {
        try {
            if (PrefUtils.Companion.getAwsAccessKey() == null) {
                throw new Exception("Access key not found");
            } else {
                return String.valueOf(PrefUtils.Companion.getAwsAccessKey());
            }
        } catch (Throwable e) {
            // sneakyThrow always throws, so nothing is returned here; the throw in front of the
            // call only satisfies the compiler's need for a return or throw.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getAWSSecretKey() {
        try {
            if (PrefUtils.Companion.getAwsSecretKey() == null) {
                throw new Exception("Secret key not found");
            } else {
                return String.valueOf(PrefUtils.Companion.getAwsSecretKey());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    PrefCredentials() {
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
