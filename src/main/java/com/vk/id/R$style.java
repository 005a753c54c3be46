/*
 * Holds an Android style resource ID as a mutable public static int.
 */
package com.vk.id;

public final class R$style {
    public static int VKID_Light_Transparent = 2132084226;
}
