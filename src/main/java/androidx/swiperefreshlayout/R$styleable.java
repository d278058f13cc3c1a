/*
 * Holds generated styleable tables, the same five shared arrays plus a SwipeRefreshLayout array,
 * all assigned once in the static initializer.
 */
package androidx.swiperefreshlayout;

public final class R$styleable
{

    public static final int ColorStateListItem[];
    public static final int FontFamily[];
    public static final int FontFamilyFont[];
    public static final int GradientColor[];
    public static final int GradientColorItem[];
    public static final int SwipeRefreshLayout[];
    /**
     * Index 0 is the single entry of the one-element SwipeRefreshLayout array.
     */
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;

    static 
    {
        // These five tables match the ones in the recyclerview package entry for entry.
        ColorStateListItem = (new int[] {
            0x10101a5, 0x101031f, 0x1010647, 0x7f03002c, 0x7f030270
        });
        FontFamily = (new int[] {
            0x7f03020a, 0x7f03020b, 0x7f03020c, 0x7f03020d, 0x7f03020e, 0x7f03020f, 0x7f030210
        });
        FontFamilyFont = (new int[] {
            0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f030208, 0x7f030211, 0x7f030212, 
            0x7f030213, 0x7f0304b2
        });
        GradientColor = (new int[] {
            0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 
            0x1010510, 0x1010511, 0x1010512, 0x1010513
        });
        GradientColorItem = (new int[] {
            0x10101a5, 0x1010514
        });
        // Its only entry is the one read through index 0.
        SwipeRefreshLayout = (new int[] {
            0x7f03040b
        });
    }
}
