// Stand-in for Minecraft 1.12.2's EnumHand.
package net.minecraft.server.v1_12_R1;

public enum EnumHand {
    MAIN_HAND
}
