/*
 * Holds generated styleable tables: each int array lists attribute resource IDs, and each
 * Name_attr constant is an index into the matching array. The static initializer assigns the
 * arrays once, when the class loads. The index constants are only meaningful against that fixed
 * order.
 */
package androidx.recyclerview;

public final class R$styleable
{

    public static final int ColorStateListItem[];
    public static final int FontFamily[];
    public static final int FontFamilyFont[];
    public static final int GradientColor[];
    public static final int GradientColorItem[];
    /**
     * Twelve entries; the RecyclerView_* constants below index it from 0 to 11, each position used
     * exactly once.
     */
    public static final int RecyclerView[];
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    /**
     * Index 8 picks the ninth entry of RecyclerView; reordering that array without renumbering
     * these constants would make lookups read the wrong attribute.
     */
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;

    static 
    {
        // The five shared tables assigned first have no index constants in this class.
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
        RecyclerView = (new int[] {
            0x10100c4, 0x10100eb, 0x10100f1, 0x7f0301dd, 0x7f0301de, 0x7f0301df, 0x7f0301e0, 0x7f0301e1, 
            0x7f030279, 0x7f0303b1, 0x7f0303de, 0x7f0303e9
        });
    }
}
