// Stand-in for Minecraft 26.1.
package net.minecraft.client.renderer.state;

public class CameraRenderState {
}
