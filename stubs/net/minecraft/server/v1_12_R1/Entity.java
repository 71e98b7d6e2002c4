// Stand-in for Minecraft 1.12.2's Entity.
package net.minecraft.server.v1_12_R1;

public class Entity {

    private final World world = new World();

    public World getWorld() {
        return world;
    }
}
