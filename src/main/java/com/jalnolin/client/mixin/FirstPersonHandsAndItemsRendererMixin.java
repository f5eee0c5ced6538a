package com.jalnolin.client.mixin;

import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.item.JalnoLinItem;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Animación de carga de la espada bumerán en primera persona.
 *
 * Envuelve el {@code ItemStackRenderState#submit} del brazo con ítem: mientras se carga
 * una espada bumerán en esa mano, añade un leve temblor vertical y un estiramiento en Z
 * (girado 45° según el brazo), suavizado con un smoothstep. El progreso se calcula con
 * la cuenta real de carga ({@link JalnoLinItem#chargeTicksFor}) para que termine
 * cuando se puede lanzar.
 */
@Mixin(FirstPersonHandsAndItemsRenderer.class)
public abstract class FirstPersonHandsAndItemsRendererMixin {

    private static final float TOTAL_STRETCH = 0.25f;
    private static final float VANILLA_STRETCH = 0.2f;
    /**
     * Scales a Z already stretched by the vanilla 0.2 up to the 0.25 total: 1.25 / 1.2 - 1 ≈
     * 0.041667.
     */
    private static final float EXTRA_STRETCH = (1.0F + TOTAL_STRETCH) / (1.0F + VANILLA_STRETCH) - 1.0F;

    @WrapOperation(
            method = "submitArmWithItem",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/item/ItemStackRenderState;"
                            + "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/"
                            + "SubmitNodeCollector;III)V"))
    private void boomerang_blade$chargeAnimation(ItemStackRenderState renderState, PoseStack poseStack,
                                                  SubmitNodeCollector collector, int light, int overlay, int outline,
                                                  Operation<Void> original,
                                                  @Local(argsOnly = true) PlayerRenderState playerState,
                                                  @Local(argsOnly = true) FirstPersonHandsAndItemsRenderState state,
                                                  @Local(argsOnly = true, ordinal = 0) float partialTicks,
                                                  @Local(argsOnly = true) InteractionHand hand,
                                                  @Local(argsOnly = true) ItemStack itemStack) {
        // Only the hand actually in use is transformed, and only while use ticks remain.
        if (itemStack.getItem() instanceof JalnoLinItem
                && playerState.avatarRenderState != null
                && playerState.avatarRenderState.isUsingItem
                && state.useItemRemainingTicks > 0
                && playerState.avatarRenderState.useItemHand == hand) {
            applyChargeTransform(poseStack, state, partialTicks, hand, itemStack, playerState);
        }
        // The original submit always runs; this mixin only changes the pose stack before it.
        original.call(renderState, poseStack, collector, light, overlay, outline);
    }

    /**
     * Aplica el temblor de carga y el estiramiento progresivo de la hoja.
     */
    private void applyChargeTransform(PoseStack poseStack, FirstPersonHandsAndItemsRenderState state,
                                       float partialTicks, InteractionHand hand, ItemStack itemStack,
                                       PlayerRenderState playerState) {
        // Treats MAX_USE_TICKS as the full use duration. Elapsed ticks with interpolation, e.g.
        // 71990 remaining at partial 0.5 gives 72000 - 71990.5 = 9.5.
        float timeHeld = JalnoLinItem.MAX_USE_TICKS - (state.useItemRemainingTicks - partialTicks + 1.0F);
        // Reaches 1 after 10 ticks held; the tremor starts once this passes 0.1.
        float vanillaPower = Math.min(1.0F, timeHeld / 10.0F);
        if (vanillaPower > 0.1F) {
            float bounceAt = Mth.sin((timeHeld - 0.1F) * 1.3F) * (vanillaPower - 0.1F);
            poseStack.translate(0.0F, -bounceAt * 0.004F, 0.0F);
        }

        // usamos la cuenta REAL para que el estiramiento acabe justo cuando se puede lanzar
        LocalPlayer localPlayer = Minecraft.getInstance().player;
        // chargeTicks may be 0 after sanitize, so the floor of 1 keeps the division below finite.
        int chargeTicks = Math.max(1, localPlayer != null
                ? JalnoLinItem.chargeTicksFor(itemStack, localPlayer)
                : BoomerangConfig.get().chargeTicks);

        float progress = Mth.clamp(timeHeld / chargeTicks, 0.0F, 1.0F);
        // Smoothstep eases both ends, e.g. 0.25 becomes 0.15625 while 0.5 stays 0.5.
        progress = progress * progress * (3.0F - 2.0F * progress);

        // estira en diagonal, hacia el lado del brazo que sostiene la espada
        HumanoidArm activeArm = hand == InteractionHand.MAIN_HAND
                ? playerState.avatarRenderState.mainArm
                : playerState.avatarRenderState.mainArm.getOpposite();
        int sign = activeArm == HumanoidArm.RIGHT ? 1 : -1;
        // Rotating, scaling Z, then rotating back stretches along a 45° diagonal toward the
        // holding arm. Swapping this order would stretch along the blade's own Z instead.
        poseStack.rotateDegrees(Axis.YP, sign * 45.0F);
        poseStack.scale(1.0F, 1.0F, 1.0F + EXTRA_STRETCH * progress);
        poseStack.rotateDegrees(Axis.YP, -sign * 45.0F);
    }
}
