// Stand-in for the AWS SDK (com.amazonaws.auth.AWSCredentials): the access key pair a client
// signs with. The S3 stand-in has no server to sign for.
package com.amazonaws.auth;

public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
