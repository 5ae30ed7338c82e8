// Stand-in for the AWS mobile SDK (com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility):
// built over an S3 client and a context; the app starts no transfer through it.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;

public class TransferUtility {
    private final AmazonS3 s3;
    private final Context appContext;

    /**
     * This only stores the client and context, whereas the SDK's constructor also sets up its
     * local transfer database through that context.
     */
    private TransferUtility(AmazonS3 s3, Context appContext) {
        this.s3 = s3;
        this.appContext = appContext;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private AmazonS3 s3;
        private Context appContext;

        public Builder s3Client(AmazonS3 s3Client) {
            s3 = s3Client;
            return this;
        }

        public Builder context(Context applicationContext) {
            appContext = applicationContext.getApplicationContext();
            return this;
        }

        public TransferUtility build() {
            if (s3 == null) {
                throw new IllegalArgumentException("AmazonS3 client is required please set using .s3Client(yourClient)");
            }
            if (appContext == null) {
                throw new IllegalArgumentException("Context is required please set using .context(applicationContext)");
            }
            return new TransferUtility(s3, appContext);
        }
    }
}
