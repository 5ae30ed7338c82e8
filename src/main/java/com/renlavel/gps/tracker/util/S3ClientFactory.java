/*
 * Creates a new S3 client on every call, fixed to the AP_SOUTHEAST_1 region and using
 * PrefCredentials, which read the stored keys from preferences.
 */
package com.renlavel.gps.tracker.util;

import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public abstract class S3ClientFactory {

    public static final Companion INSTANCE = new Companion();

    public static final class Companion {

        public final AmazonS3Client createClient() {
            return new AmazonS3Client(new PrefCredentials(), Region.getRegion(Regions.AP_SOUTHEAST_1));
        }

        private Companion() {
        }
    }
}
