/*
 * Checks what start-up leaves behind: registry entries for every blade variant and the blade
 * entity under the mod's ids, the combat tab's item list, and a renderer for the entity type. A
 * second test reads fabric.mod.json and both mixin configs from the classpath and loads the first
 * mixin class each config lists.
 */
package com.jalnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolin.client.render.JalnoLinRenderer;
import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.registry.ModEntityTypes;
import com.jalnolin.registry.ModItems;

import java.io.InputStreamReader;
import java.util.Arrays;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class StartTest {
    static JsonObject resource(String path) {
        // A missing resource gives a null stream, and the InputStreamReader constructor then
        // throws NullPointerException.
        return JsonParser.parseReader(new InputStreamReader(StartTest.class.getClassLoader().getResourceAsStream(path)))
                .getAsJsonObject();
    }

    @Test
    void startRegistersItemsEntityTabAndRenderer() throws Exception {
        TestGame.start();
        for (BoomerangVariant variant : BoomerangVariant.values()) {
            // Each item is expected under the variant's key followed by _boomerang_blade.
            assertSame(ModItems.get(variant), BuiltInRegistries.ITEM.getValue(JalnoLinMod.id(variant.key() + "_boomerang_blade")));
        }
        assertSame(ModEntityTypes.BOOMERANG_BLADE, BuiltInRegistries.ENTITY_TYPE.getValue(JalnoLinMod.id("boomerang_blade")));
        // Comparing whole lists means the tab must show exactly the variants, each once, in
        // values() order.
        assertEquals(Arrays.stream(BoomerangVariant.values()).map(ModItems::get).toList(),
                new CreativeModeTab(CreativeModeTabs.COMBAT).getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertInstanceOf(JalnoLinRenderer.class, EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context())
                .get(ModEntityTypes.BOOMERANG_BLADE));
    }

    @Test
    void modJsonNamesEntrypointsAndMixinConfigsThatHoldTheMixins() throws Exception {
        JsonObject mod = resource("fabric.mod.json");
        // Compared as Gson's compact text, so key order in the file counts but whitespace does
        // not.
        assertEquals("{\"main\":[\"com.jalnolin.JalnoLinMod\"],\"client\":[\"com.jalnolin.client.JalnoLinClient\"]}",
                mod.get("entrypoints").toString());
        assertEquals("[\"boomerang_blade.mixins.json\",{\"config\":\"boomerang_blade.client.mixins.json\",\"environment\":\"client\"}]",
                mod.get("mixins").toString());
        JsonObject common = resource("boomerang_blade.mixins.json");
        JsonObject client = resource("boomerang_blade.client.mixins.json");
        // Only the first class of each mixin list is loaded; Class.forName throws if it is absent.
        Class.forName(common.get("package").getAsString() + "." + common.getAsJsonArray("mixins").get(0).getAsString());
        Class.forName(client.get("package").getAsString() + "." + client.getAsJsonArray("client").get(0).getAsString());
    }
}
