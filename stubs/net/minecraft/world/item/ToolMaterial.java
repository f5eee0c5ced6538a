// Stand-in for Minecraft 26.1.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

/**
 * Lacks the mining speed, attack damage bonus and incorrect-blocks tag that Minecraft's
 * ToolMaterial carries.
 */
public record ToolMaterial(int durability, int enchantmentValue, TagKey<Item> repairItems) {
    public static final ToolMaterial WOOD = new ToolMaterial(59, 15, tag("wooden_tool_materials"));
    public static final ToolMaterial STONE = new ToolMaterial(131, 5, tag("stone_tool_materials"));
    public static final ToolMaterial IRON = new ToolMaterial(250, 14, tag("iron_tool_materials"));
    public static final ToolMaterial GOLD = new ToolMaterial(32, 22, tag("gold_tool_materials"));
    public static final ToolMaterial DIAMOND = new ToolMaterial(1561, 10, tag("diamond_tool_materials"));
    public static final ToolMaterial NETHERITE = new ToolMaterial(2031, 15, tag("netherite_tool_materials"));

    private static TagKey<Item> tag(String path) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
    }
}
