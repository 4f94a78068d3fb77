/*
 * Wraps one OSS client tied to a single bucket, uploading local files under folder-based object
 * keys and deleting them by key.
 */
package com.evrora.chequ;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.*;

public class AliOss {
  final OSSClient oss;
  final String bucket;

  public AliOss(android.content.Context context, String bucketName, String endpoint, String accessKeyId, String secretKeyId) {
    bucket = bucketName;
    oss = new OSSClient(context, endpoint, new OSSPlainTextAKSKCredentialProvider(accessKeyId, secretKeyId));
  }

  /**
   * Stores localPath at key authFolder/picPath/imageName but returns picPath/imageName without the
   * auth folder, e.g. pics/o1.jpg for auth/pics/o1.jpg, which deleteImage needs back together with
   * folder auth; any exception gives null.
   */
  public String uploadImage(String imageName, String picPath, String authFolder, String localPath) {
    try {
      oss.putObject(new PutObjectRequest(bucket, authFolder + "/" + picPath + "/" + imageName, localPath));
      return picPath + "/" + imageName;
    } catch (Exception e) {
      return null;
    }
  }

  public void deleteImage(String objectName, String folder) {
    try {
      oss.deleteObject(new DeleteObjectRequest(bucket, folder + "/" + objectName));
    } catch (Exception e) {
    }
  }
}
