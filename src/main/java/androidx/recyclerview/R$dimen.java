/*
 * Holds three generated integer resource ID constants for RecyclerView fast-scroll dimension
 * resources.
 */
package androidx.recyclerview;

public final class R$dimen
{

    public static final int fastscroll_default_thickness = 2131099823;
    public static final int fastscroll_margin = 2131099824;
    public static final int fastscroll_minimum_range = 2131099825;
}
