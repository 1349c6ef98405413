/*
 * Holds the attribute resource ids of the map's styleable as one static array.
 */
package app.maps.internal;

/**
 * Attribute resource ids of the map's styleable.
 */
public final class MapAttrs {
    /**
     * The 24 ids are in ascending order, and one array instance is shared by every caller, so a
     * write to any element is seen everywhere.
     */
    public static final int[] attrs = {
            2130968624,
            2130968694,
            2130968695,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969087,
            2130969090,
            2130969448,
            2130969449,
            2130969450,
            2130969451,
            2130969452,
            2130969453,
            2130969454,
            2130969455,
            2130969460,
            2130969482
    };
}
