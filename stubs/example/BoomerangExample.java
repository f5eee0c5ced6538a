// Example on the stand-in (see README): Fabric Loader's part and the game's, then one scene.
package example;

import com.jalnolin.client.render.JalnoLinRenderState;
import com.jalnolin.client.render.JalnoLinRenderer;
import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.entity.JalnoLinEntity;
import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.registry.ModEntityTypes;
import com.jalnolin.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.AABB;

public final class BoomerangExample {
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        System.out.println("config file: " + loader.getConfigDir().resolve("boomerang_blade.json"));

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        server.getPlayerList().placeNewPlayer(player);
        // Prints from events, a log this server world keeps; Minecraft's ServerLevel keeps no such
        // list.
        level.events.forEach(e -> System.out.println("join: " + e + "; client range " + BoomerangConfig.get().range));

        ItemStack blade = new ItemStack(ModItems.get(BoomerangVariant.IRON));
        player.getInventory().setItem(0, blade);
        blade.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                .forEach(line -> System.out.println("tooltip: " + line.getString()));

        // The player looks along +Z: two zombies in a line, a wall behind them.
        Zombie[] zombies = {new Zombie(level), new Zombie(level)};
        for (int i = 0; i < 2; i++) {
            zombies[i].setPos(0, 0, 3 + 2 * i);
            level.addFreshEntity(zombies[i]);
            // Wall blocks go in the world's solidBlocks set, which Minecraft's ServerLevel lacks;
            // here they sit at z 7, x 0 and -1, two blocks past the second zombie.
            level.solidBlocks.add(new BlockPos(-i, 1, 7));
        }
        level.events.clear();
        blade.use(level, player, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < BoomerangConfig.get().chargeTicks; tick++) {
            server.tickServer();
        }
        player.releaseUsingItem();
        level.events.forEach(e -> System.out.println("charge: " + e));

        JalnoLinEntity thrown = level.getEntitiesOfClass(JalnoLinEntity.class, new AABB(-9, -9, -9, 9, 9, 9)).get(0);
        float[] health = {20, 20};
        boolean returning = false;
        for (int tick = 1; tick <= 200 && !thrown.isRemoved(); tick++) {
            server.tickServer();
            for (int i = 0; i < 2; i++) {
                if (zombies[i].getHealth() != health[i]) {
                    health[i] = zombies[i].getHealth();
                    System.out.println("tick " + tick + ": hit zombie " + (i + 1) + ", health now " + health[i]);
                }
            }
            if (thrown.isReturning() && !returning) {
                returning = true;
                System.out.println("tick " + tick + ": turned back at " + thrown.position());
            }
            if (tick == 2) {
                JalnoLinRenderer renderer = (JalnoLinRenderer) EntityRenderers
                        .createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntityTypes.BOOMERANG_BLADE);
                JalnoLinRenderState state = renderer.createRenderState(thrown, 0.5f);
                SubmitNodeCollector collector = new SubmitNodeCollector();
                renderer.submit(state, new PoseStack(), collector, null);
                System.out.println("tick 2: render state yaw " + state.flightYaw + ", pitch " + state.flightPitch
                        + ", spin " + state.spinDegrees + "; submitted " + collector.submitted.get(0).model());
            }
        }
        System.out.println("blade back in slot 0: " + (player.getInventory().getItem(0).getItem() == ModItems.get(BoomerangVariant.IRON))
                + ", durability used " + player.getInventory().getItem(0).getDamageValue());
    }
}
