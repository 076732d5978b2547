// Stand-in for the Garmevex Android upload client (com.garmevex.android.library), which no registry serves: only what the app calls.
package com.garmevex.android.library.exceptions;

/** An upload that did not reach the server or was not accepted by it. */
public class GarmevexApiException extends RuntimeException {
    public GarmevexApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
