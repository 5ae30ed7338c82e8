// Stand-in for the AWS SDK (com.amazonaws.services.s3.AmazonS3Client): there is no S3 server here.
// The client keeps its credentials and region; the app calls no operation on it.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;

public class AmazonS3Client implements AmazonS3 {
    private final AWSCredentials credentials;
    private final Region region;

    public AmazonS3Client(AWSCredentials awsCredentials, Region region) {
        this.credentials = awsCredentials;
        this.region = region;
    }
}
