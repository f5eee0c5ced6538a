// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public record Enchantment(Component description, Map<DataComponentType<?>, Object> effects) {
    public static Enchantment fromJson(JsonObject json) {
        return new Enchantment(Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()),
                Map.of());
    }

    /**
     * Does nothing, unlike Minecraft, which runs the enchantment's post-attack effects.
     */
    public void doPostAttack(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, EnchantmentTarget target,
                             Entity victim, DamageSource source) {
    }
}
