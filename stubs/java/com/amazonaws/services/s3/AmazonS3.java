// Stand-in for the AWS SDK (com.amazonaws.services.s3.AmazonS3): the S3 client interface. The app
// only builds a client and a transfer utility from it and sends nothing through them, so it
// declares no operations.
package com.amazonaws.services.s3;

public interface AmazonS3 {
}
