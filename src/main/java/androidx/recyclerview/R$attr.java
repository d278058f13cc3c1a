/*
 * Holds one generated integer resource ID constant for the recyclerViewStyle attribute.
 */
package androidx.recyclerview;

public final class R$attr
{

    public static final int recyclerViewStyle = 2130903980;
}
