/*
 * Checks the blade item. It covers tooltip values read from the active config, the
 * charge-and-release throw with its crossbow sounds, and the shorter charge with quick charge.
 * count tallies logged sound events by id, and its trailing space stops one sound id from matching
 * a longer id that starts the same way.
 */
package com.jalnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.entity.JalnoLinEntity;
import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.item.JalnoLinItem;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

class ItemTest {
    static long count(TestGame game, String sound) {
        return game.level.events.stream().filter(e -> e.startsWith("sound minecraft:" + sound + " ")).count();
    }

    @Test
    void tooltipShowsDamageAndPenetrationFromTheLiveConfig() throws Exception {
        TestGame game = TestGame.start();
        ItemStack iron = TestGame.blade(BoomerangVariant.IRON);
        assertEquals(List.of("Iron Boomerang Blade", "Damage: 4", "Penetration: 4"), iron
                .getTooltipLines(Item.TooltipContext.EMPTY, game.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        // The same stack shows the overridden values in its next tooltip, so the numbers come from
        // the config each time it is built.
        BoomerangConfig.applyRemote("{\"variants\": {\"iron\": {\"damage\": 7.5, \"maxPierce\": 2}}}");
        assertEquals(List.of("Iron Boomerang Blade", "Damage: 7.5", "Penetration: 2"), iron
                .getTooltipLines(Item.TooltipContext.EMPTY, game.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        // Clears the global override so later tests see the local config.
        BoomerangConfig.clearRemote();
    }

    @Test
    void earlyReleaseKeepsTheBladeAndAChargedReleaseThrowsIt() throws Exception {
        TestGame game = TestGame.start();
        ItemStack stack = TestGame.blade(BoomerangVariant.IRON);
        game.player.getInventory().setItem(0, stack);
        stack.use(game.level, game.player, InteractionHand.MAIN_HAND);
        assertEquals(1, count(game, "item.crossbow.loading_start"));
        game.tick(19);
        // Releasing after 19 ticks is one short of the default 20 charge ticks. The stack stays in
        // slot 0, nothing is thrown and no loading_end sound plays.
        game.player.releaseUsingItem();
        assertSame(stack, game.player.getInventory().getItem(0));
        assertTrue(game.all(JalnoLinEntity.class).isEmpty());
        assertEquals(0, count(game, "item.crossbow.loading_end"));

        // Facing yaw 90 aims the throw along -X.
        game.player.setYRot(90);
        stack.use(game.level, game.player, InteractionHand.MAIN_HAND);
        game.tick(30);
        assertEquals(1, count(game, "item.crossbow.loading_end"));
        game.player.releaseUsingItem();
        assertTrue(game.player.getInventory().getItem(0).isEmpty());
        JalnoLinEntity blade = game.all(JalnoLinEntity.class).get(0);
        assertSame(stack.getItem(), blade.getItem().getItem());
        // A full charge throws at speed 0.9, all of it along -X, and empties slot 0.
        assertEquals(-0.9, blade.getDeltaMovement().x, 1e-6);
        assertEquals(0.9, blade.getDeltaMovement().length(), 1e-6);
    }

    @Test
    void quickChargeShortensTheChargeAndPlaysItsOwnStartSound() throws Exception {
        TestGame game = TestGame.start();
        ItemStack stack = TestGame.enchant(TestGame.blade(BoomerangVariant.IRON), game.enchantment(Enchantments.QUICK_CHARGE), 2);
        // Quick charge II brings the default 20 charge ticks down to 10.
        assertEquals(10, JalnoLinItem.chargeTicksFor(stack, game.player));
        game.player.getInventory().setItem(0, stack);
        stack.use(game.level, game.player, InteractionHand.MAIN_HAND);
        // With quick charge the start sound is quick_charge_2 instead of loading_start.
        // loading_end plays as soon as the 10 ticks pass.
        assertEquals(0, count(game, "item.crossbow.loading_start"));
        assertEquals(1, count(game, "item.crossbow.quick_charge_2"));
        game.tick(10);
        assertEquals(1, count(game, "item.crossbow.loading_end"));
        game.player.releaseUsingItem();
        assertEquals(1, game.all(JalnoLinEntity.class).size());
    }
}
