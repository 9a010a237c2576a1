// Stands in for Play services' Status: a result code with its message.
package com.google.android.gms.common.api;

import java.io.Serializable;

public final class Status implements Serializable {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
