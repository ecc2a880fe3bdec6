/*
 * Static paging counters shared by every ScrollPager and ScrollLoadListener in the process.
 */
package app.scroll;

public class PaginationState {
    public static int scrollCount = 0;
    public static int loadCount = 1;
    public static int totalPages = 1;
    public static int currentPage = 1;
    public static boolean loading = false;
}
