/*
 * Gives each custom view's attribute id array and, for each attribute, its index into that array.
 * Index fields without an initializer default to 0, so ExpandableTextView_etv_animationDuration
 * selects 2130969221.
 */
package fenbenor.me;

public final class R$styleable {
    public static int ExpandableTextView_etv_animationDuration;
    public static int ExpandableTextView_etv_collapsedLines = 1;
    public static int ExpandableTextView_etv_expandedLines = 2;
    public static int VideoMessageView_durationTextPlace;
    public static int VideoMessageView_lineColor = 1;
    public static int[] ExpandableTextView = {2130969221, 2130969222, 2130969223};
    public static int[] VideoMessageView = {2130969176, 2130969619};
}
