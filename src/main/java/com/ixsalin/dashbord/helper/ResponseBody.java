/*
 * Holds four text fields of an error response body and prints them all in toString. The
 * constructor starts every field as an empty string, so a getter returns null only after its
 * setter was given null.
 */
package com.ixsalin.dashbord.helper;

public class ResponseBody {
    private String CONFLICT;
    private String description;
    private String fieldErrors;
    private String message;

    public ResponseBody ( ) {
        CONFLICT = "";
        description = "";
        message = "";
        fieldErrors = "";
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty field prints as ''.
        return "ResponseBody{" +
                "CONFLICT='" + CONFLICT + '\'' +
                ", description='" + description + '\'' +
                ", fieldErrors='" + fieldErrors + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public String getCONFLICT() {
        return CONFLICT;
    }

    public void setCONFLICT(String CONFLICT) {
        this.CONFLICT = CONFLICT;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFieldErrors() {
        return fieldErrors;
    }

    public void setFieldErrors(String fieldErrors) {
        this.fieldErrors = fieldErrors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
