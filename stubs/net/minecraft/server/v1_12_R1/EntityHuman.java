// Stand-in for Minecraft 1.12.2's EntityHuman.
package net.minecraft.server.v1_12_R1;

public class EntityHuman extends EntityLiving {
}
