/*
 * Checks WeaponScope, which reports to the owner the looting level of the blade whose hit is being
 * processed. One test reads the level from inside a zombie's damage handling during a real throw.
 * The other opens nested scopes by hand and checks what each level of nesting reports.
 */
package com.jalnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.util.WeaponScope;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

class LootingTest {
    @Test
    void whileTheHitRunsTheOwnersLootingIsTheBlades() throws Exception {
        TestGame game = TestGame.start();
        Holder<Enchantment> looting = game.enchantment(Enchantments.LOOTING);
        int[] seen = {-1};
        Zombie target = new Zombie(game.level) {
            @Override
            public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
                // hurtServer runs while the blade's hit is being applied, so the level seen here
                // is the one active during the hit.
                seen[0] = WeaponScope.levelFor(looting, game.player);
                return super.hurtServer(level, source, amount);
            }
        };
        target.setPos(0, 0, 3);
        game.level.addFreshEntity(target);
        game.finish(game.throwBlade(TestGame.enchant(TestGame.blade(BoomerangVariant.IRON), looting, 3)));
        assertEquals(3, seen[0]);
        // After the flight the scope is closed, and the owner's looting level is 0 again.
        assertEquals(0, WeaponScope.levelFor(looting, game.player));
    }

    @Test
    void scopesNestAndReportOnlyLootingForTheWielder() throws Exception {
        TestGame game = TestGame.start();
        Holder<Enchantment> looting = game.enchantment(Enchantments.LOOTING);
        Holder<Enchantment> quickCharge = game.enchantment(Enchantments.QUICK_CHARGE);
        try (WeaponScope.Handle outer = WeaponScope.open(game.player, TestGame.enchant(TestGame.blade(BoomerangVariant.IRON), looting, 1))) {
            try (WeaponScope.Handle inner = WeaponScope.open(game.player,
                    TestGame.enchant(TestGame.enchant(TestGame.blade(BoomerangVariant.IRON), looting, 3), quickCharge, 2))) {
                // The innermost scope wins: it reports 3 for its owner and 0 for any other entity.
                // Quick charge reports 0 even though the stack carries it, since only looting is
                // reported.
                assertEquals(3, WeaponScope.levelFor(looting, game.player));
                assertEquals(0, WeaponScope.levelFor(looting, new Zombie(game.level)));
                assertEquals(0, WeaponScope.levelFor(quickCharge, game.player));
            }
            // Closing the inner scope restores the outer blade's level of 1, and closing both
            // leaves 0.
            assertEquals(1, WeaponScope.levelFor(looting, game.player));
        }
        assertEquals(0, WeaponScope.levelFor(looting, game.player));
    }
}
