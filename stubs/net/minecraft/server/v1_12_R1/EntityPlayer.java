// Stand-in for Minecraft 1.12.2's EntityPlayer: the server side of a CraftPlayer.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {

    public final PlayerInteractManager playerInteractManager = new PlayerInteractManager();
    final CraftPlayer bukkitEntity;

    public EntityPlayer(CraftPlayer bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }
}
