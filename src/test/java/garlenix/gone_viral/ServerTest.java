/*
 * Exercises the mod as loaded once for a dedicated server: registration, the config file, the
 * virus effect's damage stages, its spread by proximity, melee and arrows, blocked healing,
 * drinking and injecting vials, brewing and the JSON ingredient. JUnit gives every test a fresh
 * instance and so a fresh server-side level, and BeforeEach reloads the config so Config fields a
 * test assigned directly are read back from the file before the next test. Helpers place entities
 * on the level at y 0, give them powers or a part-run infection, and read back the virus ticks
 * left.
 */
package garlenix.gone_viral;

import static net.minecraft.world.InteractionResult.CONSUME;
import static net.minecraft.world.InteractionResult.FAIL;
import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.google.gson.*;
import garlenix.gone_viral.effect.VirusEffect;
import garlenix.gone_viral.entity.VirusArrowEntity;
import garlenix.gone_viral.item.*;
import garlenix.gone_viral.registry.*;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded on a dedicated server and played in the stand-in world. */
class ServerTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private static final String MODID = CompoundVGoneViralMod.MODID;
    /**
     * Static so the BeforeAll load can use it; a static TempDir is one folder shared by every test
     * in the class, which the config test reads and edits.
     */
    @TempDir
    static Path configDir;
    /**
     * false makes a server-side level; nothingChangesOnAClientLevel swaps in a true one.
     */
    private Level level = new Level(false);
    /**
     * Both looked up in defaults, after the load has filled the registries.
     */
    private MobEffect virus;
    private Item vial;

    @BeforeAll
    static void load() throws Exception {
        // Runs once for the whole class, on the server side; every registry lookup in the tests
        // depends on it.
        ModLoader.load(Dist.DEDICATED_SERVER, configDir);
    }

    @BeforeEach
    void defaults() throws Exception {
        // Puts Config back to the file's values before each test, undoing direct assignments such
        // as Config.spreadChance = 1 made by earlier tests.
        ModLoader.reloadConfigs();
        virus = EffectReg.VIRUS.get();
        vial = ItemReg.VIRUS.get();
    }

    /**
     * Adds the entity first, then sets its position, always at y 0; returns it so callers can use
     * it in one expression.
     */
    private <T extends LivingEntity> T at(T entity, double x, double z) {
        level.addFreshEntity(entity).setPos(x, 0, z);
        return entity;
    }

    /**
     * A plain 20-health entity on the x axis with no power effect.
     */
    private LivingEntity mob(double x) { return at(new LivingEntity(level, 20), x, 0); }

    /**
     * The tier letter is lowercase and picks the compound_v effect power_<tier>, so "c" gives
     * compound_v:power_c; 99999 ticks keeps the power for any test's length.
     */
    private LivingEntity supe(float health, String tier) {
        LivingEntity supe = at(new LivingEntity(level, health), 0, 0);
        supe.m_7292_(effect(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("compound_v", "power_" + tier)), 99999));
        return supe;
    }

    /**
     * Amplifier 0, not ambient, visible, with an icon.
     */
    private static MobEffectInstance effect(MobEffect effect, int duration) {
        return new MobEffectInstance(effect, duration, 0, false, true, true);
    }

    /** Infected for 1200 ticks, with that many left. */
    private void infect(LivingEntity entity, int remaining) {
        entity.m_7292_(effect(virus, remaining));
        // Writes the same key the mod records on an infection's first tick (checked in
        // infectionRunsItsCourseOnASupe), so a test can start partway through a 1200-tick course
        // without ticking through it.
        entity.getPersistentData().m_128405_("VirusInitialDuration", 1200);
    }

    private int remaining(LivingEntity entity) {
        MobEffectInstance infection = entity.m_21124_(virus);
        // 0 when there is no virus effect, so uninfected and cured entities read the same.
        return infection == null ? 0 : infection.m_19557_();
    }

    private List<Integer> remaining(LivingEntity... entities) {
        return Stream.of(entities).map(this::remaining).toList();
    }

    /** The damage of the entity's first tick, a damage tick, with that many left of 1200. */
    private float damageAt(LivingEntity entity, int remaining) {
        infect(entity, remaining);
        entity.tick();
        // Damage is max health minus health after the tick, so the entity must start at full
        // health; every caller passes a fresh one.
        return entity.m_21233_() - entity.getHealth();
    }

    @Test
    void loadingRegistersTheModAndItsListeners() {
        assertInstanceOf(VirusVialItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation(MODID, "virus")));
        assertInstanceOf(VirusArrowItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation(MODID, "virus_arrow")));
        assertInstanceOf(VirusEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(MODID, "virus")));
        assertEquals(MobEffectCategory.HARMFUL, virus.getCategory());
        assertSame(EntityReg.VIRUS_ARROW.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(MODID, "virus_arrow")));
        assertTrue(CraftingHelper.INGREDIENT_TYPES.containsKey(new ResourceLocation(MODID, "stable_virus")));
        LivingEntity infected = mob(0);
        infect(infected, 100);
        // post returns true when a listener cancels the event, here the heal of an infected mob.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingHealEvent(infected)), "ForgeEvents cancels the heal");
        VirusArrowEntity arrow = EntityReg.VIRUS_ARROW.get().create(level);
        // ClientEvents subscribes only on the client, so a server load leaves the arrow type
        // without a renderer.
        assertThrows(IllegalStateException.class, () -> EntityRenderDispatcher.draw(arrow), "no renderer on a server");

        assertEquals(List.of(vial, ItemReg.VIRUS_ARROW.get()), ModLoader.COMBAT_TAB.getEntries().stream().map(ItemStack::getItem).toList());
        // The three brewing recipes are expected in this registration order.
        assertEquals(List.of("VirusBrewingRecipe", "VirusStabilizeRecipe", "VirusDuplicationRecipe"),
                BrewingRecipeRegistry.getRecipes().stream().map(recipe -> recipe.getClass().getSimpleName()).toList());
    }

    @Test
    void configIsWrittenWithDefaultsThenFollowsEditsAndIsCorrected() throws Exception {
        Path file = configDir.resolve("compound_v_gone_viral-common.toml");
        CommentedFileConfig written = CommentedFileConfig.of(file);
        written.load();
        // Every key written must carry a comment.
        written.valueMap().keySet().forEach(key -> assertNotNull(written.getComment(key), key));
        assertEquals(List.of(19, 20, 0.05), List.<Object>of(written.valueMap().size(), written.get("damageInterval"), written.get("spreadChance")));
        assertEquals(List.of(20, 0.01, true), List.of(Config.damageInterval, Config.arrowSplashChance, Config.requireNetherStar));
        // Overwrites the file with four keys only: damageInterval below its range, spreadChance
        // above it, a valid spreadRadius and a string where a boolean belongs; every other key is
        // missing.
        Files.writeString(file, "damageInterval = 0\nspreadChance = 2.0\nspreadRadius = 8.0\nspreadToMobs = \"no\"\n");
        ModLoader.reloadConfigs();
        // After reload 0 is raised to 1, 2.0 lowered to 1.0, 8.0 kept, the string replaced by the
        // default true and the missing virusDuration back at 1200.
        assertEquals(List.of(1, 1.0, 8.0, true, 1200),
                List.of(Config.damageInterval, Config.spreadChance, Config.spreadRadius, Config.spreadToMobs, Config.virusDuration));
        // Reading the file again shows the corrections written back and all 19 keys restored.
        written.load();
        assertEquals(List.of(19, 1, 1.0), List.<Object>of(written.valueMap().size(), written.get("damageInterval"), written.get("spreadChance")));
        // Deleted so later tests' reloads don't read chance 1.0 and radius 8.0 from it.
        Files.delete(file);
    }

    @Test
    void infectionRunsItsCourseOnASupe() {
        LivingEntity supe = supe(20, "c");
        // Started without the initial-duration key, unlike infect, to check that the mod records
        // it.
        supe.m_7292_(effect(virus, 1200));
        // 240 ticks is 20% of 1200; health must stay at 20 through all of them.
        for (int tick = 0; tick < 240; tick++) supe.tick();
        assertEquals(20, supe.getHealth(), "no damage before 20%");
        assertEquals(1200, supe.getPersistentData().m_128451_("VirusInitialDuration"));
        assertTrue(supe.m_21124_(virus).getCurativeItems().isEmpty());
        // The 241st tick is the first to deal damage: 0.5 at this early stage, plus the two
        // effects checked next.
        supe.tick();
        assertEquals(19.5, supe.getHealth(), 1e-4);
        assertTrue(supe.m_21023_(MobEffects.f_19597_) && supe.m_21023_(MobEffects.f_19613_));
        // After the virus is removed, the next tick must clear the recorded key.
        supe.m_21195_(virus);
        supe.tick();
        assertFalse(supe.getPersistentData().m_128441_("VirusInitialDuration"));
    }

    @Test
    void stagesCapAndResistance() {
        // Stages go by the elapsed share of 1200: 601 left is 599 elapsed, under half, for 0.5;
        // 600 left is exactly half, for 1.2; 240 left is 960 elapsed, 80%, for 2.4 and amplifier 2
        // on the effect checked next.
        assertEquals(0.5, damageAt(supe(20, "c"), 601), 1e-4);
        assertEquals(1.2, damageAt(supe(20, "c"), 600), 1e-4);
        LivingEntity critical = supe(20, "c");
        assertEquals(2.4, damageAt(critical, 240), 1e-4);
        assertEquals(2, critical.m_21124_(MobEffects.f_19613_).getAmplifier());
        // With 100 left, 300-health supes take 4 at C tier (the cap) but only 1 at S tier, which
        // is resistant by default.
        assertEquals(4, damageAt(supe(300, "c"), 100), "capped");
        assertEquals(1, damageAt(supe(300, "s"), 100), "resistant after the cap");
        // Threshold 2 makes B tier resistant too, taking 1, while C still takes 4; tiers run S, A,
        // B, C, D.
        Config.resistantTierThreshold = 2;
        assertEquals(List.of(1F, 4F), List.of(damageAt(supe(300, "b"), 100), damageAt(supe(300, "c"), 100)));
        // An entity with no power takes no damage and gets no side effect.
        LivingEntity noPowers = mob(0);
        assertEquals(0, damageAt(noPowers, 100));
        assertFalse(noPowers.m_21023_(MobEffects.f_19597_));
    }

    /** What is left of the virus on a mob 2 blocks away, a player 2 away, a mob behind a wall and one out of range. */
    private List<Integer> spreadFromACarrier() {
        // A new level per call, so entities and infections from earlier calls don't carry over.
        level = new Level(false);
        // A thin wall near x -1 stands between the carrier at the origin and the walled mob at x
        // -2; the near mob and the player are 2 blocks off on open sides, and the far mob is at x
        // 8.
        level.addWall(new AABB(-1.1, 0, -1, -0.9, 3, 1));
        LivingEntity carrier = mob(0), near = mob(2), walled = mob(-2), far = mob(8);
        Player player = at(new Player(level), 0, 2);
        infect(carrier, 1200);
        // One carrier tick is the chance to spread; infected neighbours show 1000 ticks left.
        carrier.tick();
        return remaining(near, player, walled, far);
    }

    @Test
    void passiveSpreadInRangeByFilterAndSight() {
        // Chance 1 infects every target in range, even behind the wall, but not the mob 8 blocks
        // off.
        Config.spreadChance = 1;
        assertEquals(List.of(1000, 1000, 1000, 0), spreadFromACarrier());
        // Each filter is set back before the next, so one change is checked at a time: players off
        // spares the player, mobs off spares all three mobs, and line of sight spares only the
        // walled mob.
        Config.spreadToPlayers = false;
        assertEquals(List.of(1000, 0, 1000, 0), spreadFromACarrier());
        Config.spreadToPlayers = true;
        Config.spreadToMobs = false;
        assertEquals(List.of(0, 1000, 0, 0), spreadFromACarrier());
        Config.spreadToMobs = true;
        Config.spreadRequiresLineOfSight = true;
        assertEquals(List.of(1000, 1000, 0, 0), spreadFromACarrier());
        // Chance 0 spreads to nobody, even with every filter allowing it.
        Config.spreadChance = 0;
        assertEquals(List.of(0, 0, 0, 0), spreadFromACarrier());
    }

    @Test
    void meleeHitFromAnInfectedAttackerSpreads() {
        LivingEntity attacker = mob(0), hit = mob(1), shot = mob(2), alreadyInfected = mob(3);
        infect(attacker, 1200);
        infect(alreadyInfected, 500);
        // The direct source comes first, then the causing entity; a direct hit from the infected
        // attacker spreads the virus.
        hit.m_6469_(new DamageSource(attacker, attacker), 1);
        // Here the direct source is an arrow, so there is no melee spread and 0 is left.
        shot.m_6469_(new DamageSource(new VirusArrowEntity(level, attacker), attacker), 1);
        // An entity that is already infected keeps its 500 left and is not reset to 1000.
        alreadyInfected.m_6469_(new DamageSource(attacker, attacker), 1);
        assertEquals(List.of(1000, 0, 500), remaining(hit, shot, alreadyInfected));
    }

    @Test
    void infectedDoNotHealUnlessRegenerating() {
        LivingEntity infected = mob(0), regenerating = mob(1), healthy = mob(2);
        infect(infected, 1200);
        infect(regenerating, 1200);
        // With this extra effect the infected mob's heal goes through, as the test's name puts it.
        regenerating.m_7292_(effect(MobEffects.f_19605_, 100));
        for (LivingEntity entity : List.of(infected, regenerating, healthy)) {
            // Damage 5, then heal 5: only the infected mob without the extra effect stays at 15.
            entity.m_6469_(entity.m_269291_().m_269425_(), 5);
            entity.heal(5);
        }
        assertEquals(List.of(15F, 20F, 20F), List.of(infected.getHealth(), regenerating.getHealth(), healthy.getHealth()));
    }

    @Test
    void nothingChangesOnAClientLevel() {
        // true makes a client level, where the test expects no damage, no spread and no blocked
        // heal, even at chance 1.
        level = new Level(true);
        Config.spreadChance = 1;
        LivingEntity supe = supe(20, "c"), near = mob(1);
        assertEquals(0, damageAt(supe, 100));
        near.m_6469_(new DamageSource(supe, supe), 5);
        near.heal(5);
        assertEquals(List.of(0, 20F), List.of(remaining(near), near.getHealth()));
    }

    @Test
    void drinkingAStableVial() {
        Player player = at(new Player(level), 0, 0), creative = at(new Player(level), 5, 0), unstable = at(new Player(level), 9, 0);
        // Sets this player's abilities flag, after which the drink leaves the vial in hand.
        creative.m_150110_().f_35937_ = true;
        player.setItemInHand(HAND, new ItemStack(vial));
        creative.setItemInHand(HAND, new ItemStack(vial));
        unstable.setItemInHand(HAND, VirusVialItem.createUnstable(1));
        // Stable vials start a use for both players; the unstable one is refused at once.
        assertEquals(List.of(CONSUME, CONSUME, FAIL), Stream.of(player, creative, unstable).map(p -> p.useItem(HAND)).toList());
        assertTrue(player.isUsingItem() && !unstable.isUsingItem());
        // The drink takes 40 ticks: after 39 the player is still uninfected, and the 40th infects
        // with the full 1200.
        for (int tick = 0; tick < 39; tick++) level.tick();
        assertEquals(0, remaining(player));
        level.tick();
        assertEquals(List.of(1200, 1200, 0), remaining(player, creative, unstable));
        // Only the normal player's stack is used up; the creative player keeps the vial, and the
        // unstable one was never drunk.
        assertEquals(List.of(true, false, false), Stream.of(player, creative, unstable).map(p -> p.m_21120_(HAND).isEmpty()).toList());
    }

    @Test
    void injectingAVial() {
        Player player = at(new Player(level), 0, 0);
        LivingEntity fresh = mob(1), inCreative = mob(2), refused = mob(3), rolledBack = mob(4);
        ItemStack stable = new ItemStack(vial), unstable = VirusVialItem.createUnstable(1), kept = new ItemStack(vial);
        player.setItemInHand(HAND, unstable);
        // An unstable vial cannot be injected: FAIL, the mob is untouched and the stack is kept.
        assertEquals(FAIL, player.interactOn(refused, HAND));
        player.setItemInHand(HAND, stable);
        assertEquals(CONSUME, player.interactOn(fresh, HAND));
        // From here on the player keeps stacks, so kept is used for two injections and still
        // counts 1.
        player.m_150110_().f_35937_ = true;
        player.setItemInHand(HAND, kept);
        player.interactOn(inCreative, HAND);
        infect(rolledBack, 500);
        // Injecting an entity already at 500 left rolls it back to 600 and keeps its recorded
        // start of 1200.
        player.interactOn(rolledBack, HAND);
        assertEquals(List.of(1200, 1200, 0, 600), remaining(fresh, inCreative, refused, rolledBack));
        assertEquals(List.of(0, 1, 1), List.of(stable.getCount(), kept.getCount(), unstable.getCount()));
        assertEquals(1200, rolledBack.getPersistentData().m_128451_("VirusInitialDuration"));
    }

    @Test
    void unstableVialNameTooltipAndGlint() {
        ItemStack stable = new ItemStack(vial), unstable = VirusVialItem.createUnstable(1);
        List<Component> tooltip = new ArrayList<>();
        // The unstable vial's tooltip is one red line.
        vial.m_7373_(unstable, level, tooltip, TooltipFlag.NORMAL);
        assertEquals(List.of(new MutableComponent("item.compound_v_gone_viral.virus.unstable.tooltip", ChatFormatting.RED)), tooltip);
        assertEquals(new MutableComponent("item.compound_v_gone_viral.virus.unstable", null), vial.m_7626_(unstable));
        assertEquals(new MutableComponent("item.compound_v_gone_viral.virus", null), vial.m_7626_(stable));
        // Only the unstable vial gets the glint, as the test's name puts it.
        assertEquals(List.of(true, false), List.of(vial.m_5812_(unstable), vial.m_5812_(stable)));
    }

    private String brew(ItemStack input, ItemStack ingredient) {
        ItemStack output = BrewingRecipeRegistry.getOutput(input, ingredient);
        // Unstable is checked before the item because an unstable vial is the vial item itself
        // (the vial's own methods take it in unstableVialNameTooltipAndGlint), so this order keeps
        // it from being labelled stable.
        return output.isEmpty() ? "nothing" : VirusVialItem.isUnstable(output) ? "unstable" : output.m_150930_(vial) ? "stable" : "other";
    }

    @Test
    void brewingThroughTheStand() {
        ItemStack compoundV = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("compound_v", "compound_v")));
        ItemStack skull = new ItemStack(Items.f_42679_), star = new ItemStack(Items.f_42686_);
        ItemStack stable = new ItemStack(vial), unstable = VirusVialItem.createUnstable(1);
        // With the defaults, Compound V and the skull make an unstable vial and the star
        // stabilises it; Compound V with a stable vial makes another stable one; stable plus star,
        // or Compound V plus unstable, give nothing.
        assertEquals(List.of("unstable", "stable", "stable", "nothing", "nothing"), List.of(brew(compoundV, skull),
                brew(unstable, star), brew(compoundV, stable), brew(stable, star), brew(compoundV, unstable)));
        // Without the star step the skull yields a stable vial at once; with duplication off,
        // Compound V plus a stable vial gives nothing.
        Config.requireNetherStar = false;
        Config.allowVirusDuplication = false;
        assertEquals(List.of("stable", "nothing"), List.of(brew(compoundV, skull), brew(compoundV, stable)));
    }

    @Test
    void virusArrowInfectsWhatItHitsAndSplashes() {
        Player shooter = at(new Player(level), 0, 0);
        Item arrowItem = ItemReg.VIRUS_ARROW.get();
        // m_6394_ on the arrow item builds the virus arrow entity, owned by the shooter.
        VirusArrowEntity arrow = assertInstanceOf(VirusArrowEntity.class, ((VirusArrowItem) arrowItem).m_6394_(level, new ItemStack(arrowItem), shooter));
        assertSame(shooter, arrow.getOwner());
        assertEquals(new ResourceLocation(MODID, "virus_arrow"), ForgeRegistries.ENTITY_TYPES.getKey(arrow.m_6095_()));
        // Picking the arrow up gives back the virus arrow item.
        assertSame(arrowItem, arrow.pickUp().getItem());

        // Chance 1 makes both hits splash: the mob hit at 10 gets the full 1200, the mob 2 blocks
        // off gets 1000 and the one at 20 gets nothing.
        Config.arrowSplashChance = 1;
        LivingEntity hit = mob(10), near = mob(12), far = mob(20), nearBlock = mob(30), missed = mob(40);
        arrow.hit(new EntityHitResult(hit));
        // A block hit at 31 splashes onto the mob at 30.
        new VirusArrowEntity(level, shooter).hit(new BlockHitResult(new Vec3(31, 0, 0)));
        Config.arrowSplashChance = 0;
        // At chance 0, a block hit at 41 leaves the mob at 40 uninfected.
        new VirusArrowEntity(level, shooter).hit(new BlockHitResult(new Vec3(41, 0, 0)));
        assertEquals(List.of(1200, 1000, 0, 1000, 0), remaining(hit, near, far, nearBlock, missed));
    }

    @Test
    void stableVirusIngredientReadFromJson() {
        // The type is the id the mod registers in CraftingHelper.INGREDIENT_TYPES.
        JsonElement json = JsonParser.parseString("{\"type\":\"compound_v_gone_viral:stable_virus\"}");
        Ingredient ingredient = CraftingHelper.getIngredient(json);
        // Matches stable vials only: not an unstable vial, not a star.
        assertEquals(List.of(true, false, false), Stream.of(new ItemStack(vial), VirusVialItem.createUnstable(1),
                new ItemStack(Items.f_42686_)).map(ingredient::test).toList());
        // m_43942_ gives back the same JSON, and m_43908_ gives one stack that the ingredient
        // itself accepts.
        assertEquals(json, ingredient.m_43942_());
        assertEquals(1, ingredient.m_43908_().length);
        assertTrue(ingredient.test(ingredient.m_43908_()[0]));
    }
}
