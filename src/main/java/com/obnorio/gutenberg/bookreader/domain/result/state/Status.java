/*
 * Lists the states a Result can report, including EMPTY, which Result's own factories never
 * produce.
 */
package com.obnorio.gutenberg.bookreader.domain.result.state;

public enum Status {
  RUNNING,
  SUCCESS,
  FAILED,
  EMPTY
}
