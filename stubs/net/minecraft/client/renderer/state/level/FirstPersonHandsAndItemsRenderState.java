// Stand-in for Minecraft 26.1.
package net.minecraft.client.renderer.state.level;

public class FirstPersonHandsAndItemsRenderState {
    public int useItemRemainingTicks;
}
