/*
 * Checked exception for Amigo failures, built from a message or wrapping another exception.
 */
package com.sylario.amigo.core;

public class AmigoException extends java.lang.Exception {
    public AmigoException(Exception ex) {
        super(ex);
    }

    public AmigoException(String reason) {
        super(reason);
    }
}
