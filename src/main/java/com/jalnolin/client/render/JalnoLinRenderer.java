/*
 * Turns a flying blade entity into a posed item model each frame. extractRenderState fills a
 * JalnoLinRenderState with the entity's item model, a spin angle that grows with time, and a yaw
 * and pitch taken from the current motion vector. submit then reads only that state: it rotates
 * the pose stack by those angles, hands the item model to the collector, and restores the stack
 * for the base renderer.
 */
package com.jalnolin.client.render;

import com.jalnolin.entity.JalnoLinEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

/**
 * Dibuja la espada en vuelo: orientada según su movimiento y girando sobre su propio eje.
 */
public class JalnoLinRenderer extends EntityRenderer<JalnoLinEntity, JalnoLinRenderState> {
    /** Grados de giro por tick. */
    private static final float SPIN_DEGREES_PER_TICK = 40.0F;

    private final ItemModelResolver itemModelResolver;

    public JalnoLinRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Kept so that extractRenderState can refill the state's item model from the entity's
        // stack on every frame.
        this.itemModelResolver = context.getItemModelResolver();
    }

    @Override
    public JalnoLinRenderState createRenderState() {
        return new JalnoLinRenderState();
    }

    @Override
    public void extractRenderState(JalnoLinEntity entity, JalnoLinRenderState state, float partialTick) {
        // Fills the base state fields, including the light and outline values that submit passes
        // on with the model.
        super.extractRenderState(entity, state, partialTick);
        this.itemModelResolver.updateForNonLiving(state.item, entity.getItem(), ItemDisplayContext.GROUND, entity);
        // Adding partialTick keeps the spin smooth between ticks: a tickCount of 5 at half a tick
        // gives 5.5 × 40 = 220 degrees.
        state.spinDegrees = (entity.tickCount + partialTick) * SPIN_DEGREES_PER_TICK;
        Vec3 motion = entity.getDeltaMovement();
        // Same convention as the look angle: yaw 0 faces +Z and grows toward -X; pitch is positive looking down.
        state.flightYaw = (float) Math.toDegrees(Math.atan2(-motion.x, motion.z));
        // Dividing by the horizontal length gives the slope, so motion (0, -1, 1) yields atan2(1,
        // 1) = 45 degrees, nose down. A blade with no motion gets 0 for both yaw and pitch.
        state.flightPitch = (float) Math.toDegrees(Math.atan2(-motion.y, motion.horizontalDistance()));
    }

    @Override
    public void submit(JalnoLinRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // The rotations act on the model in reverse order: it spins about its own Z axis, is
        // tilted by pitch, then turned by yaw. Negating yaw points the model's +Z along the
        // motion, so yaw 90 maps +Z onto -X.
        poseStack.rotateDegrees(Axis.YP, -state.flightYaw);
        poseStack.rotateDegrees(Axis.XP, state.flightPitch);
        poseStack.rotateDegrees(Axis.ZP, state.spinDegrees);
        state.item.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        // Popping before super.submit leaves the base renderer with the unrotated pose.
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
