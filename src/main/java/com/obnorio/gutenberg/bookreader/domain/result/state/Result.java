/*
 * Describes the outcome of an operation as a status plus an optional message, with shared
 * instances for success and running and a factory method for failures.
 */
package com.obnorio.gutenberg.bookreader.domain.result.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Result {
  public static Result success = new Result(Status.SUCCESS);
  public static Result running = new Result(Status.RUNNING);

  @NonNull
  private final Status status;

  @Nullable private String message;

  private Result(@NonNull Status status) {
    this.status = status;
  }

  private Result(@NonNull Status status, @Nullable String message) {
    this.status = status;
    this.message = message;
  }

  public static Result failure(@Nullable String message) {
    // A null message becomes "unknown error", so every failed result carries text, while success
    // and running keep a null message.
    return new Result(Status.FAILED, message != null ? message : "unknown error");
  }

  public String getMessage() {
    return message;
  }

  public Status getStatus() {
    return status;
  }
}
