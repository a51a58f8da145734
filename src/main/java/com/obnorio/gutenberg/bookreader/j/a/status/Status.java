/*
 * States of an operation; Result builds on RUNNING, SUCCESS and FAILED.
 */
package com.obnorio.gutenberg.bookreader.j.a.status;

public enum Status {
    RUNNING,
    SUCCESS,
    FAILED,
    EMPTY
}
