package com.adventnet.la.fieldgen;

/**
 * The text a timed match runs over: each character read checks the matching thread's interrupt,
 * so TimedPatternValidator's timeout stops a match that runs too long.
 */
public class InterruptibleCharSequence implements CharSequence {
    private final CharSequence inner;

    public InterruptibleCharSequence(CharSequence inner) {
        this.inner = inner;
    }

    public char charAt(int index) {
        if (Thread.currentThread().isInterrupted()) {
            throw new RuntimeException("Interrupted!");
        }
        return inner.charAt(index);
    }

    public int length() {
        return inner.length();
    }

    public CharSequence subSequence(int start, int end) {
        return new InterruptibleCharSequence(inner.subSequence(start, end));
    }

    public String toString() {
        return inner.toString();
    }
}
