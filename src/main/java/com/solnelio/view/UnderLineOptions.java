/*
 * Holds a fixed pair of character offsets and does not check that start ≤ end; UnderlineTextView
 * clamps both before drawing.
 */
package com.solnelio.view;

/**
 * UnderlineTextView 下划线的范围：从第 start 个字符到第 end 个字符（不含）。
 */
public class UnderLineOptions {

    private final int start;
    private final int end;

    public UnderLineOptions(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
