package com.pelvonor.server;

import java.util.List;

/**
 * Server replacement: one page of a list answer; the router puts {@code rows} in "data" and {@code total} in "count".
 */
public class Page {
    public final List<?> rows;
    public final int total;

    private Page(List<?> rows, int total) {
        this.rows = rows;
        this.total = total;
    }

    /** Page {@code page} (1-based) of {@code size} rows; every row when either is absent; a page past the end is empty. */
    public static Page of(List<?> all, Integer page, Integer size) {
        if (page == null || size == null || size <= 0) {
            return new Page(all, all.size());
        }
        int from = Math.max(0, (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new Page(from >= to ? List.of() : all.subList(from, to), all.size());
    }
}
