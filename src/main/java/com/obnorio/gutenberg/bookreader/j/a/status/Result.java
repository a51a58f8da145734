/*
 * Describes an operation's outcome, with two shared instances for success and running and failures
 * built with a message.
 */
package com.obnorio.gutenberg.bookreader.j.a.status;

public class Result {
    public static Result SUCCESS = new Result(Status.SUCCESS);
    public static Result RUNNING = new Result(Status.RUNNING);

    private final Status status;
    private String message;

    private Result(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * A null message becomes "unknown error", so a failed result always has text, while SUCCESS
     * and RUNNING carry a null message.
     */
    public static Result failed(String message) {
        return new Result(Status.FAILED, message == null ? "unknown error" : message);
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }

    private Result(Status status) {
        this.status = status;
    }
}
