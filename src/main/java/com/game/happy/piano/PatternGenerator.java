/*
 * Builds rows-by-cols int matrices of Tile kinds, where each row holds background cells plus one
 * or two marked cells. Every public generator walks down the matrix in batches of rows. Each batch
 * is clamped so the last one ends exactly at rows and is handed to a private row builder, which
 * picks one random column and reuses it across the batch. Most generators also keep a running
 * counter that grows by each batch size; once it passes a threshold (5, 4, 3 or 4) it drops by
 * that threshold and the batch may carry special tiles. The row builders return comma-joined
 * strings, which the generator splits and parses back into int rows, and all of them share one
 * static Random.
 */
package com.game.happy.piano;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class PatternGenerator {
    /**
     * One Random shared by every generator and row builder, so draws from different calls
     * interleave on the same sequence.
     */
    static Random random = new Random();

    // All rows of one batch share the same column; a hold tile may replace the black one.
    private static List createRowsWithPiece(int cols, int numRows, boolean pieceAble) {
        int[][] partial_matrix = new int[5][cols];
        String matrix_row = "";

        List matrix_rows = new LinkedList();
        int pieceCol = random.nextInt(cols);
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < cols; col++) {
                partial_matrix[row][col] = Tile.KIND_WHITE;
            }
            // Under pieceAble each row flips its own coin. Rows within one batch can therefore mix
            // KIND_BOMB and KIND_BLACK, but always in pieceCol.
            if (random.nextBoolean() && pieceAble) {
                partial_matrix[row][pieceCol] = Tile.KIND_BOMB;
            } else {
                partial_matrix[row][pieceCol] = Tile.KIND_BLACK;
            }
            matrix_row = "";
            for (int i = 0; i < cols; i++) {
                matrix_row = new StringBuilder(String.valueOf(matrix_row)).append(partial_matrix[row][i]).append(",").toString();
            }
            // Removing the last character strips the trailing comma, so a row with cols 4 becomes
            // four values joined by three commas.
            matrix_rows.add(matrix_row.substring(0, matrix_row.length() - 1));
        }
        return matrix_rows;
    }

    /**
     * Builds the matrix one row per batch: nextInt(1) always returns 0, so num_rows is always 1.
     * The counter first passes 5 on the row at index 5 and resets to 1. From then on every fifth
     * row (indices 5, 10, 15 and so on) is pieceAble and may get a KIND_BOMB.
     */
    public static int[][] generateMatrixMod5(int rows, int cols) {
        int[][] matrix = new int[rows][cols];
        int row = 0;
        int num_rows = 0;
        int pieceAbleCount = 0;
        boolean pieceAble;
        List matrix_rows = new LinkedList();
        while (row < rows) {
            num_rows = random.nextInt(1) + 1;
            // The clamp keeps a batch from running past the last row of the matrix.
            if ((row + num_rows) > rows) {
                num_rows = rows - row;
            }
            pieceAbleCount += num_rows;
            if (pieceAbleCount > 5) {
                pieceAbleCount -= 5;
                pieceAble = true;
            } else {
                pieceAble = false;
            }
            matrix_rows.addAll(createRowsWithPiece(cols, num_rows, pieceAble));
            row += num_rows;
        }
        // Rows are built as comma-separated strings and parsed back into ints here.
        for (int i = 0; i < matrix_rows.size(); i++) {
            String[] row_arr = ((String) matrix_rows.get(i)).split(",");
            int[] row_int = new int[cols];
            // Every row string holds exactly cols values, so each parsed row fills row_int
            // completely.
            for (int j = 0; j < row_arr.length; j++) {
                row_int[j] = Integer.parseInt(row_arr[j]);
            }
            matrix[i] = row_int;
        }
        return matrix;
    }

    /**
     * num_rows is the largest batch size and must be between 1 and 5, since nextInt needs a
     * positive bound and the row builder's buffer holds five rows. A batch becomes pieceAble when
     * the running count passes 4. For example, batches of 2, 1 and 2 give counts 2, 3 and 5, so
     * the third batch is pieceAble and the count drops to 1. rows of 0 returns an empty matrix
     * without drawing anything.
     */
    public static int[][] generateMatrixMod4(int rows, int cols, int num_rows) {
        int row;
        int n_rows = 0;
        int[][] mat = new int[rows][cols];
        boolean pieceAble;
        int pieceAbleCount = 0;
        List matrix_rows = new LinkedList();
        // row advances by the clamped batch size. The batches therefore add up to exactly rows,
        // and the parse loop below fills every matrix row.
        for (row = 0; row < rows; row += n_rows) {
            n_rows = random.nextInt(num_rows) + 1;
            if ((row + n_rows) > rows) {
                n_rows = rows - row;
            }
            pieceAbleCount += n_rows;
            if (pieceAbleCount > 4) {
                pieceAbleCount -= 4;
                pieceAble = true;
            } else {
                pieceAble = false;
            }
            matrix_rows.addAll(createExtraRows(cols, n_rows, pieceAble));
        }
        for (int i = 0; i < matrix_rows.size(); i++) {
            String[] a_rows = ((String) matrix_rows.get(i)).split(",");
            int[] f_rows = new int[cols];
            for (int j = 0; j < a_rows.length; j++) {
                f_rows[j] = Integer.parseInt(a_rows[j]);
            }
            mat[i] = f_rows;
        }
        return mat;
    }

    /**
     * As in the other builders, one column is drawn for the whole batch; under pieceAble, a coin
     * flip on each row can move it.
     */
    private static List createExtraRows(int cols, int numRows, boolean pieceAble) {
        int[][] partial_matrix = new int[5][cols];
        List matrix_rows = new LinkedList();
        String matrix_row = "";
        int pieceCol = random.nextInt(cols);
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < cols; col++) {
                partial_matrix[row][col] = Tile.KIND_WHITE;
            }
            // Occasionally mark the current column and move on to a new one, giving two black tiles.
            if (random.nextBoolean() && pieceAble) {
                partial_matrix[row][pieceCol] = Tile.KIND_BLACK;
                // The new column can equal the old one, which leaves a single black tile. It also
                // stays in effect for the rest of the batch, so the rows after it follow the new
                // column.
                pieceCol = random.nextInt(cols);
            }
            partial_matrix[row][pieceCol] = Tile.KIND_BLACK;
            matrix_row = "";
            for (int i = 0; i < cols; i++) {
                matrix_row = new StringBuilder(String.valueOf(matrix_row)).append(partial_matrix[row][i]).append(",").toString();
            }
            matrix_rows.add(matrix_row.substring(0, matrix_row.length() - 1));
        }
        return matrix_rows;
    }

    /**
     * Uses the same batching as the other generators but keeps no counter. Every row therefore
     * holds exactly one KIND_BLACK and no special tiles, and rows within a batch share its column.
     */
    public static int[][] generateMatrixRandomStep(int rows, int cols, int num_rows) {
        int row;
        int n_rows = 0;
        int[][] mat = new int[rows][cols];
        List matrix_rows = new LinkedList();
        for (row = 0; row < rows; row += n_rows) {
            n_rows = random.nextInt(num_rows) + 1;
            if ((row + n_rows) > rows) {
                n_rows = rows - row;
            }
            matrix_rows.addAll(createSimpleRows(cols, n_rows));
        }
        for (int i = 0; i < matrix_rows.size(); i++) {
            String[] a_rows = ((String) matrix_rows.get(i)).split(",");
            int[] f_rows = new int[cols];
            for (int j = 0; j < a_rows.length; j++) {
                f_rows[j] = Integer.parseInt(a_rows[j]);
            }
            mat[i] = f_rows;
        }
        return mat;
    }

    private static List createSimpleRows(int cols, int numRows) {
        int[][] partial_matrix = new int[5][cols];
        List matrix_rows = new LinkedList();
        String matrix_row = "";
        // The column is drawn once per batch, so a batch of three rows stacks three black tiles in
        // the same column.
        int pieceCol = random.nextInt(cols);
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < cols; col++) {
                partial_matrix[row][col] = Tile.KIND_WHITE;
            }
            partial_matrix[row][pieceCol] = Tile.KIND_BLACK;
            matrix_row = "";
            for (int i = 0; i < cols; i++) {
                matrix_row = new StringBuilder(String.valueOf(matrix_row)).append(partial_matrix[row][i]).append(",").toString();
            }
            matrix_rows.add(matrix_row.substring(0, matrix_row.length() - 1));
        }
        return matrix_rows;
    }

    /**
     * Uses a threshold of 3. With single-row batches, the first pieceAble row is at index 3, and
     * every third row after it (indices 6, 9 and so on) is pieceAble too.
     */
    public static int[][] generateMatrixMod3(int rows, int cols, int num_rows) {
        int row;
        int n_rows = 0;
        int[][] mat = new int[rows][cols];
        boolean pieceAble;
        int pieceAbleCount = 0;
        List matrix_rows = new LinkedList();
        for (row = 0; row < rows; row += n_rows) {
            n_rows = random.nextInt(num_rows) + 1;
            if ((row + n_rows) > rows) {
                n_rows = rows - row;
            }
            pieceAbleCount += n_rows;
            if (pieceAbleCount > 3) {
                pieceAbleCount -= 3;
                pieceAble = true;
            } else {
                pieceAble = false;
            }
            matrix_rows.addAll(createFilledRows(cols, n_rows, pieceAble));
        }
        for (int i = 0; i < matrix_rows.size(); i++) {
            String[] a_rows = ((String) matrix_rows.get(i)).split(",");
            int[] f_rows = new int[cols];
            for (int j = 0; j < a_rows.length; j++) {
                f_rows[j] = Integer.parseInt(a_rows[j]);
            }
            mat[i] = f_rows;
        }
        return mat;
    }

    /**
     * A pieceAble batch fills every cell of its rows with KIND_LONG except one KIND_BLACK in
     * pieceCol; any other batch uses KIND_WHITE as the background.
     */
    private static List createFilledRows(int cols, int numRows, boolean pieceAble) {
        int[][] partial_matrix = new int[5][cols];
        List matrix_rows = new LinkedList();
        String matrix_row = "";
        int pieceCol = random.nextInt(cols);
        for (int row = 0; row < numRows; row++) {
            if (pieceAble) {
                for (int col = 0; col < cols; col++) {
                    partial_matrix[row][col] = Tile.KIND_LONG;
                }
            } else {
                for (int col = 0; col < cols; col++) {
                    partial_matrix[row][col] = Tile.KIND_WHITE;
                }
            }
            // Set after the background fill so that it overwrites the chosen column.
            partial_matrix[row][pieceCol] = Tile.KIND_BLACK;
            matrix_row = "";
            for (int i = 0; i < cols; i++) {
                matrix_row = new StringBuilder(String.valueOf(matrix_row)).append(partial_matrix[row][i]).append(",").toString();
            }
            matrix_rows.add(matrix_row.substring(0, matrix_row.length() - 1));
        }
        return matrix_rows;
    }

    /**
     * Uses the same threshold of 4 as generateMatrixMod4, but its rows come from createRelayRows.
     * A pieceAble batch therefore yields KIND_DOUBLE and KIND_LAST cells instead of a second black
     * tile.
     */
    public static int[][] generateRelayMatrix(int rows, int cols, int num_rows) {
        int row;
        int n_rows = 0;
        int[][] mat = new int[rows][cols];
        boolean pieceAble;
        int pieceAbleCount = 0;
        List matrix_rows = new LinkedList();
        for (row = 0; row < rows; row += n_rows) {
            n_rows = random.nextInt(num_rows) + 1;
            if ((row + n_rows) > rows) {
                n_rows = rows - row;
            }
            pieceAbleCount += n_rows;
            if (pieceAbleCount > 4) {
                pieceAbleCount -= 4;
                pieceAble = true;
            } else {
                pieceAble = false;
            }
            matrix_rows.addAll(createRelayRows(cols, n_rows, pieceAble));
        }
        for (int i = 0; i < matrix_rows.size(); i++) {
            String[] a_rows = ((String) matrix_rows.get(i)).split(",");
            int[] f_rows = new int[cols];
            for (int j = 0; j < a_rows.length; j++) {
                f_rows[j] = Integer.parseInt(a_rows[j]);
            }
            mat[i] = f_rows;
        }
        return mat;
    }

    private static List createRelayRows(int cols, int numRows, boolean pieceAble) {
        int[][] partial_matrix = new int[5][cols];
        int pieceCol;
        List matrix_rows = new LinkedList();
        String matrix_row = "";
        pieceCol = random.nextInt(cols);
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < cols; col++) {
                partial_matrix[row][col] = Tile.KIND_WHITE;
            }
            // Every row of a pieceAble batch puts KIND_DOUBLE in the current column; a freshly
            // drawn column then gets KIND_LAST and becomes the current column for the next row. If
            // the draw lands on the same column, KIND_LAST overwrites KIND_DOUBLE and the row has
            // one marked cell.
            if (pieceAble) {
                partial_matrix[row][pieceCol] = Tile.KIND_DOUBLE;
                pieceCol = random.nextInt(cols);
                partial_matrix[row][pieceCol] = Tile.KIND_LAST;
            } else {
                partial_matrix[row][pieceCol] = Tile.KIND_BLACK;
            }
            matrix_row = "";
            for (int i = 0; i < cols; i++) {
                matrix_row = new StringBuilder(String.valueOf(matrix_row)).append(partial_matrix[row][i]).append(",").toString();
            }
            matrix_rows.add(matrix_row.substring(0, matrix_row.length() - 1));
        }
        return matrix_rows;
    }
}
