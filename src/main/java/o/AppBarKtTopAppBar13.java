package o;

public class AppBarKtTopAppBar13 {
    /**
     * The drawer width: the smaller of the two widths offered.
     */
    public static int adbStatus(int first, int second) {
        return Math.min(first, second);
    }
}
