// Stand-in for Minecraft 26.1.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

public class ItemStackRenderState {
    public Identifier model;

    public boolean isEmpty() {
        return model == null;
    }

    /**
     * Light, overlay and outline are ignored here.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
        if (!isEmpty()) {
            collector.submitItem(model, poseStack.last().pose());
        }
    }
}
