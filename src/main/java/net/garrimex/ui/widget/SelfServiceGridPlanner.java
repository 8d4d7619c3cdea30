/*
 * Assigns each tile a row and column in a grid of spanCount columns by placing tiles one at a time
 * in index order against an occupancy table that grows by whole rows on demand. For each tile it
 * reads and clamps the spans, finds a free rectangle with the chosen search, marks those cells
 * taken and records the placement. In sequential mode, a cursor carried from tile to tile sets
 * where the next search starts. All state lives inside a single plan call, and the result lists
 * placements by tile index together with the number of rows used.
 */
package net.garrimex.ui.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Pure tile-grid planner for the self-service surfaces.
 *
 * <p>每颗磁贴占据 {@code spanCount} 列中连续的 {@code widthUnits} 列与连续的
 * {@code heightUnits} 行（高度单位 1 = 1 行）。两种填充模式：</p>
 *
 * <ul>
 *     <li>{@link FillMode#BACKFILL} —— 每颗磁贴从 (0,0) 重新扫描，找首个不与既有磁贴重叠的位置。</li>
 *     <li>{@link FillMode#SEQUENTIAL} —— 维护 (cursorRow, cursorCol) 游标：
 *     每颗磁贴从游标处铺下去，绝不回头填补被宽磁贴跨越留下的孔洞。</li>
 * </ul>
 */
public final class SelfServiceGridPlanner {

    /**
     * 填充模式。{@link #BACKFILL} 回填前面留下的空位；{@link #SEQUENTIAL} 沿游标顺序铺放，不回头填补空位。
     */
    public enum FillMode {
        BACKFILL,
        SEQUENTIAL
    }

    /** 单颗磁贴落位。row/col 为行/列索引（0 起），units 为横向/纵向跨度（≥ 1）。 */
    public static class Placement {
        public final int row;
        public final int col;
        public final int widthUnits;
        public final int heightUnits;

        public Placement(int row, int col, int widthUnits, int heightUnits) {
            this.row = row;
            this.col = col;
            this.widthUnits = widthUnits;
            this.heightUnits = heightUnits;
        }
    }

    /** {@link #plan(int, int, SpanLookup)} 返回值，placements.get(i) 对应第 i 颗磁贴。 */
    public static class PlanResult {
        public final List<Placement> placements;
        /**
         * Count of rows down to the bottom of the lowest tile: at least 1 when there is any tile,
         * and 0 for none.
         */
        public final int rowCount;

        public PlanResult(List<Placement> placements, int rowCount) {
            this.placements = placements;
            this.rowCount = rowCount;
        }
    }

    /** 通过索引向调用方查询单颗磁贴的列/行跨度。 */
    public interface SpanLookup {
        /** 第 index 颗磁贴占的列数（1 ≤ X ≤ spanCount）。 */
        int getWidthUnits(int index);

        /** 第 index 颗磁贴占的行数（≥ 1）。 */
        int getHeightUnits(int index);
    }

    /**
     * Static-only utility with no instances.
     */
    private SelfServiceGridPlanner() {
    }

    /** 便捷重载：默认 {@link FillMode#BACKFILL}。 */
    public static PlanResult plan(int itemCount, int spanCount, SpanLookup lookup) {
        return plan(itemCount, spanCount, lookup, FillMode.BACKFILL);
    }

    /**
     * 把 {@code itemCount} 颗磁贴以 {@code spanCount} 列布局排到网格上。
     *
     * @param itemCount  磁贴数量（≥ 0）
     * @param spanCount  总列数（≥ 1）
     * @param lookup     查询每颗磁贴的列/行跨度；为 null 时跨度均为 1，列跨度超过 spanCount 时夹紧为 spanCount
     * @param fillMode   {@link FillMode#BACKFILL}（扫全局回填）或
     *                   {@link FillMode#SEQUENTIAL}（沿游标铺下去）
     * @return 落位结果 + 总行数
     */
    public static PlanResult plan(int itemCount, int spanCount, SpanLookup lookup, FillMode fillMode) {
        // A spanCount below 1 is treated as a single column.
        int normalizedSpan = Math.max(1, spanCount);
        // Row-major occupancy: occupied.get(r)[c] becomes true once a tile covers that cell. Rows
        // are appended as the searches look further down.
        List<boolean[]> occupied = new ArrayList<>();
        // A negative itemCount gives an empty list, and the loop below does not run.
        List<Placement> placements = new ArrayList<>(Math.max(0, itemCount));
        int maxRow = 0;
        // SEQUENTIAL 模式专用游标：从 (cursorRow, cursorCol) 起搜；BACKFILL 模式忽略。
        int cursorRow = 0;
        int cursorCol = 0;
        for (int index = 0; index < itemCount; index++) {
            // Width is clamped to 1..span, so 5 on a 4-column grid becomes 4. This guarantees
            // every tile fits in an empty row, so both searches end.
            int widthUnits = clampUnits(lookup == null ? 1 : lookup.getWidthUnits(index), normalizedSpan);
            int heightUnits = Math.max(1, lookup == null ? 1 : lookup.getHeightUnits(index));
            int[] slot = fillMode == FillMode.SEQUENTIAL
                    ? findSlotSequential(occupied, normalizedSpan, widthUnits, heightUnits, cursorRow, cursorCol)
                    : findSlotBackfill(occupied, normalizedSpan, widthUnits, heightUnits);
            int row = slot[0];
            int col = slot[1];
            // Marking before the next tile's search is what keeps tiles from overlapping.
            markOccupied(occupied, row, col, widthUnits, heightUnits);
            placements.add(new Placement(row, col, widthUnits, heightUnits));
            // maxRow is the first row below the lowest tile; for example, a 2-tall tile at row 3
            // raises it to at least 5.
            maxRow = Math.max(maxRow, row + heightUnits);
            // SEQUENTIAL：游标推进到本颗之后；行尾折返下一行。
            if (fillMode == FillMode.SEQUENTIAL) {
                // Example on 4 columns: a 3-wide tile at (0,0) moves the cursor to (0,3). A
                // following 2-wide tile cannot fit there, so it wraps to (1,0) and leaves (0,3)
                // empty for good, whereas BACKFILL would give (0,3) to a later 1-wide tile.
                cursorRow = row;
                cursorCol = col + widthUnits;
                if (cursorCol >= normalizedSpan) {
                    cursorRow++;
                    cursorCol = 0;
                }
            }
        }
        return new PlanResult(placements, Math.max(maxRow, itemCount > 0 ? 1 : 0));
    }

    private static int clampUnits(int units, int spanCount) {
        if (units < 1) {
            return 1;
        }
        return Math.min(units, spanCount);
    }

    /**
     * BACKFILL 模式：从 (row=0, col=0) 起逐列逐行扫全局空位（不依赖游标），返回首个放得下
     * {@code widthUnits × heightUnits} 矩形的 [row, col]。
     */
    private static int[] findSlotBackfill(List<boolean[]> occupied, int spanCount, int widthUnits, int heightUnits) {
        // The unbounded loop still ends, because widthUnits ≤ spanCount and rows below all placed
        // tiles are empty, so some row always fits.
        for (int row = 0; ; row++) {
            // Rows are added up to row + heightUnits before isFree runs, so lookups for tall tiles
            // stay within the list.
            ensureRows(occupied, spanCount, row + heightUnits);
            // Columns are tried left to right inside each row, so the first hit is the topmost,
            // then leftmost, free spot.
            for (int col = 0; col <= spanCount - widthUnits; col++) {
                if (isFree(occupied, row, col, widthUnits, heightUnits)) {
                    return new int[]{row, col};
                }
            }
        }
    }

    /**
     * SEQUENTIAL 模式：从 (startRow, startCol) 起寻找首个空位。
     * 放不下时整体换行再试，**不回头填补被宽磁贴跨越留下的孔洞**。
     */
    private static int[] findSlotSequential(List<boolean[]> occupied, int spanCount,
                                            int widthUnits, int heightUnits, int startRow, int startCol) {
        // Negative starting coordinates are raised to 0.
        int row = Math.max(0, startRow);
        int col = Math.max(0, startCol);
        while (true) {
            ensureRows(occupied, spanCount, row + heightUnits);
            // The column bound is tested first because the cursor's column may leave too little
            // room for this tile's width.
            if (col <= spanCount - widthUnits && isFree(occupied, row, col, widthUnits, heightUnits)) {
                return new int[]{row, col};
            }
            // Moving one column at a time lets a tile land later in the cursor's own row when an
            // earlier tall tile blocks the cursor cell; only cells before the cursor are skipped.
            col++;
            if (col > spanCount - widthUnits) {
                col = 0;
                row++;
            }
        }
    }

    private static boolean isFree(List<boolean[]> occupied, int row, int col, int widthUnits, int heightUnits) {
        for (int r = row; r < row + heightUnits; r++) {
            for (int c = col; c < col + widthUnits; c++) {
                // Row indices are valid because the caller ensured the rows exist, and column
                // indices stay below spanCount through the caller's column bound.
                if (occupied.get(r)[c]) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void markOccupied(List<boolean[]> occupied, int row, int col, int widthUnits, int heightUnits) {
        for (int r = row; r < row + heightUnits; r++) {
            for (int c = col; c < col + widthUnits; c++) {
                occupied.get(r)[c] = true;
            }
        }
    }

    private static void ensureRows(List<boolean[]> occupied, int spanCount, int minRows) {
        while (occupied.size() < minRows) {
            // New rows have spanCount cells, all false, meaning free.
            occupied.add(new boolean[spanCount]);
        }
    }
}
