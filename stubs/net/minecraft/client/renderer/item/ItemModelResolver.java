// Stand-in for Minecraft 26.1.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Entity entity) {
        state.model = null;
        if (stack.isEmpty()) {
            return;
        }
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Reads the item definition JSON from the classpath and keeps its nested model id, where
        // Minecraft resolves baked models.
        String path = "assets/" + id.namespace() + "/items/" + id.path() + ".json";
        try (InputStream in = ItemModelResolver.class.getClassLoader().getResourceAsStream(path)) {
            state.model = in == null ? Identifier.withDefaultNamespace("missing") : Identifier.parse(JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("model").get("model").getAsString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
