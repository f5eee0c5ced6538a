// Stand-in for Minecraft 26.1.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server) {
    }

    @Override
    public boolean isClientSide() {
        return false;
    }
}
