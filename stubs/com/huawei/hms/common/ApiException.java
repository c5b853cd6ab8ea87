// Stand-in for Huawei HMS Push (com.huawei.hms:push): the error its calls throw.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
