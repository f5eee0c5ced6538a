/*
 * Reloads a thrown blade from its saved entity data once on the way out and once on the way back,
 * checking that its item, home slot, turn point and hits carry over.
 */
package com.jalnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnolin.entity.JalnoLinEntity;
import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.registry.ModEntityTypes;
import com.jalnolin.registry.ModItems;

import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

import org.junit.jupiter.api.Test;

class SaveLoadTest {
    static JalnoLinEntity reload(TestGame game, JalnoLinEntity blade) {
        TagValueOutput saved = new TagValueOutput();
        blade.saveWithoutId(saved);
        // Discarding before the copy is added leaves only one blade in the world to hit or return.
        blade.discard();
        JalnoLinEntity loaded = ModEntityTypes.BOOMERANG_BLADE.create(game.level);
        loaded.load(TagValueInput.create(saved.buildResult()));
        game.level.addFreshEntity(loaded);
        return loaded;
    }

    @Test
    void savedFlightComesBackWithItsItemSlotDirectionDistanceAndHits() throws Exception {
        TestGame game = TestGame.start();
        game.player.getInventory().setSelectedSlot(4);
        Zombie first = game.zombie(0, 3);
        Zombie second = game.zombie(0, 5);
        JalnoLinEntity blade = game.throwBlade(TestGame.blade(BoomerangVariant.IRON));
        // Stops once the zombie at z 3 drops below 20 health, so the first save comes right after
        // its hit.
        while (first.getHealth() == 20f) {
            game.tick(1);
        }
        blade = reload(game, blade);
        assertSame(ModItems.get(BoomerangVariant.IRON), blade.getItem().getItem());
        assertEquals(1, blade.getItem().getDamageValue());
        assertFalse(blade.isReturning());
        game.untilReturning(blade);
        assertEquals(8.0, blade.getZ(), 1e-6);
        blade = reload(game, blade);
        assertTrue(blade.isReturning());
        game.finish(blade);
        // Both zombies end 4 below 20, and slot 4 gets the blade back with damage 2, up from 1 at
        // the first reload.
        assertEquals(16f, first.getHealth());
        assertEquals(16f, second.getHealth());
        assertEquals(2, game.player.getInventory().getItem(4).getDamageValue());
    }
}
