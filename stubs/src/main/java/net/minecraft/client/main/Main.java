// Stand-in for the game's client launcher: loads the mods on the class path, prints what they registered and plays a short session.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private static MobEffect virus;

    public static void main(String[] args) throws Exception {
        // This stub takes an optional first argument as the config folder, defaulting to "config",
        // and runs a scripted session that prints its results; Minecraft's client launcher parses
        // named options and opens the game window instead.
        ModLoader.load(Dist.CLIENT, Path.of(args.length > 0 ? args[0] : "config"));
        System.out.println("Items: " + ForgeRegistries.ITEMS.getEntries().keySet() + "\nEffects: " + ForgeRegistries.MOB_EFFECTS.getEntries().keySet()
                + "\nEntity types: " + ForgeRegistries.ENTITY_TYPES.getEntries().keySet() + "\nIngredient types: " + CraftingHelper.INGREDIENT_TYPES.keySet()
                + "\nBrewing recipes: " + BrewingRecipeRegistry.getRecipes() + "\nCombat tab: " + ModLoader.COMBAT_TAB.getEntries());
        ModLoader.MODS.forEach(mod -> mod.configs.forEach(config -> config.getSpec().getValues().forEach(
                value -> System.out.println("Config " + config.getFileName() + ": " + value.path + " = " + value.get()))));
        virus = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v_gone_viral:virus"));

        Level level = new Level(false);
        LivingEntity supe = level.addFreshEntity(new LivingEntity(level, 100)), mob = level.addFreshEntity(new LivingEntity(level, 20));
        Player player = level.addFreshEntity(new Player(level));
        mob.setPos(2, 0, 0);
        player.setPos(0, 0, 2);
        supe.m_7292_(new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v:power_a")), 99999, 0, false, false, true));
        supe.m_7292_(new MobEffectInstance(virus, 1200, 0, false, true, true));
        System.out.println("A supe (A tier, 100 HP) is infected beside a mob and a player:");
        for (int tick = 1; tick <= 1200; tick++) {
            level.tick();
            if (tick % 100 == 0) System.out.println("  tick " + tick + ": supe " + status(supe) + ", mob " + status(mob) + ", player " + status(player));
        }

        ItemStack compoundV = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("compound_v:compound_v")));
        ItemStack unstable = BrewingRecipeRegistry.getOutput(compoundV, new ItemStack(Items.f_42679_));
        ItemStack stable = BrewingRecipeRegistry.getOutput(unstable, new ItemStack(Items.f_42686_));
        System.out.println("Brewing Compound V + wither skeleton skull: " + unstable + "; that + nether star: " + stable);
        level = new Level(false);
        player = level.addFreshEntity(new Player(level));
        mob = level.addFreshEntity(new LivingEntity(level, 20));
        player.setItemInHand(HAND, stable);
        System.out.print("Player drinks a stable vial: " + player.useItem(HAND));
        for (int tick = 0; tick < 40; tick++) level.tick();
        System.out.println(", 40 ticks later holds " + player.m_21120_(HAND) + ", infected " + player.m_21023_(virus));
        player.setItemInHand(HAND, BrewingRecipeRegistry.getOutput(compoundV, stable));
        System.out.println("Player injects a vial into a mob: " + player.interactOn(mob, HAND) + ", mob infected " + mob.m_21023_(virus));
        player.setItemInHand(HAND, unstable);
        System.out.println("Player tries to drink an unstable vial: " + player.useItem(HAND) + ", drinking " + player.isUsingItem());

        List<LivingEntity> group = List.of(new LivingEntity(level, 20), new LivingEntity(level, 20), new LivingEntity(level, 20));
        for (int i = 0; i < 3; i++) level.addFreshEntity(group.get(i)).setPos(10 + i, 0, 0);
        ArrowItem arrowItem = (ArrowItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("compound_v_gone_viral:virus_arrow"));
        AbstractArrow arrow = level.addFreshEntity(arrowItem.m_6394_(level, new ItemStack(arrowItem), player));
        arrow.hit(new EntityHitResult(group.get(0)));
        System.out.println("Virus arrow shot into three mobs, infected: " + group.stream().map(e -> e.m_21023_(virus)).toList()
                + "\nClient draws the arrow with " + EntityRenderDispatcher.draw(arrow));
    }

    private static String status(LivingEntity entity) {
        MobEffectInstance infection = entity.m_21124_(virus);
        int initial = entity.getPersistentData().m_128451_("VirusInitialDuration");
        return entity.getHealth() + " HP" + (infection == null || initial == 0 ? "" : " infected " + (initial - infection.m_19557_()) * 100 / initial + "%");
    }
}
