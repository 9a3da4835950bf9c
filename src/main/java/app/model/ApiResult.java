/*
 * Pairs a numeric result code with a message; both fields are public and mutable, readable
 * directly or through the getters.
 */
package app.model;

public  class ApiResult {

    public String message;
    public int code;

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

}
