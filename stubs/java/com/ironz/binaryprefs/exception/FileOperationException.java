// Stand-in for binaryprefs' FileOperationException (the library isn't served): a preference file operation failed.
package com.ironz.binaryprefs.exception;

public class FileOperationException extends RuntimeException {

    public FileOperationException(String message) {
        super(message);
    }
}
