/*
 * Single-method callback through which a caller is told to revoke a face-recognition transaction.
 */
package com.galsatix.jscarpay.Common;

public interface PayCallback {
    /**
     * 撤销人脸识别交易
     *
     */
    void RevokeCallback();

}
