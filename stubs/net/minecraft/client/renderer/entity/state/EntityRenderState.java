// Stand-in for Minecraft 26.1.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public int lightCoords = 15728880;
    public int outlineColor;
}
