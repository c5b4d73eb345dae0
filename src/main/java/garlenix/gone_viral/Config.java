/*
 * Declares the mod's common configuration and mirrors it into public static fields. Each setting
 * is defined in order on one ForgeConfigSpec.Builder, and the finished SPEC is registered by the
 * mod constructor. onLoad copies every value into the matching plain field whenever a
 * ModConfigEvent reaches the mod bus. Game code such as ForgeEvents reads only those fields, so a
 * new setting needs a define here, a static field and a line in onLoad.
 */
package garlenix.gone_viral;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = CompoundVGoneViralMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    /**
     * Static initialisers run top to bottom, so every define must come before SPEC is built from
     * this builder at the end of the chain.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // --- Damage ---
    private static final ForgeConfigSpec.IntValue DAMAGE_INTERVAL = BUILDER
            .comment("Interval (in ticks) between virus damage ticks (20 = once per second)")
            .defineInRange("damageInterval", 20, 1, Integer.MAX_VALUE);

    /**
     * ForgeEvents multiplies this fraction by the entity's m_21233_() value once progress is at
     * least 0.2 and below 0.5; with a value of 20 the default gives 0.5 damage per hit.
     */
    private static final ForgeConfigSpec.DoubleValue EARLY_DAMAGE = BUILDER
            .comment("Fraction of max HP dealt per tick during the Early stage (0.025 = 2.5%)")
            .defineInRange("earlyDamage", 0.025, 0.0, 1.0);

    private static final ForgeConfigSpec.DoubleValue MID_DAMAGE = BUILDER
            .comment("Fraction of max HP dealt per tick during the Deterioration stage (0.06 = 6%)")
            .defineInRange("midDamage", 0.06, 0.0, 1.0);

    private static final ForgeConfigSpec.DoubleValue CRITICAL_DAMAGE = BUILDER
            .comment("Fraction of max HP dealt per tick during the Critical stage (0.12 = 12%)")
            .defineInRange("criticalDamage", 0.12, 0.0, 1.0);

    /**
     * The cap is applied before the resistant multiplier: an m_21233_() of 200 at the Critical
     * stage gives 0.12 × 200 = 24, which is cut to 4, and a resistant entity then takes 4 × 0.25 =
     * 1.
     */
    private static final ForgeConfigSpec.DoubleValue MAX_DAMAGE_PER_TICK = BUILDER
            .comment("Maximum damage the virus can deal per tick, regardless of max HP. Prevents melting high-HP bosses. (4.0 = 2 hearts)")
            .defineInRange("maxDamagePerTick", 4.0, 0.0, Double.MAX_VALUE);

    /**
     * Compared as tierOrdinal <= threshold, so raising it widens resistance to weaker tiers: a
     * value of 2 makes ordinals 0, 1 and 2 resistant. Entities whose effects yield no tier
     * (ordinal -1) never get the multiplier.
     */
    private static final ForgeConfigSpec.IntValue RESISTANT_TIER_THRESHOLD = BUILDER
            .comment("Minimum power tier ordinal to be resistant to the virus. S=0, A=1, B=2, C=3, D=4. Default 0 (S-tier and above resist).")
            .defineInRange("resistantTierThreshold", 0, 0, 4);

    private static final ForgeConfigSpec.DoubleValue RESISTANT_DAMAGE_MULTIPLIER = BUILDER
            .comment("Damage multiplier for resistant-tier supes (0.25 = takes 25% damage, survives)")
            .defineInRange("resistantDamageMultiplier", 0.25, 0.0, 1.0);

    // --- Spread ---
    private static final ForgeConfigSpec.DoubleValue SPREAD_RADIUS = BUILDER
            .comment("Radius (in blocks) within which the virus can spread to nearby entities")
            .defineInRange("spreadRadius", 4.0, 0.0, 64.0);

    /**
     * Rolled separately for each eligible entity in range on every check, so with three neighbours
     * and 0.05 each one has its own 5% chance per check.
     */
    private static final ForgeConfigSpec.DoubleValue SPREAD_CHANCE = BUILDER
            .comment("Chance per spread tick that the virus spreads to a nearby entity (0.05 = 5%)")
            .defineInRange("spreadChance", 0.05, 0.0, 1.0);

    /**
     * Used as a modulus on each entity's own tick counter, so different carriers run their checks
     * on different ticks.
     */
    private static final ForgeConfigSpec.IntValue SPREAD_CHECK_INTERVAL = BUILDER
            .comment("Interval (in ticks) between passive spread attempts (40 = every 2 seconds)")
            .defineInRange("spreadCheckInterval", 40, 1, Integer.MAX_VALUE);

    private static final ForgeConfigSpec.BooleanValue SPREAD_TO_PLAYERS = BUILDER
            .comment("Whether the virus can spread to players from infected mobs")
            .define("spreadToPlayers", true);

    private static final ForgeConfigSpec.BooleanValue SPREAD_TO_MOBS = BUILDER
            .comment("Whether the virus can spread to mobs")
            .define("spreadToMobs", true);

    /**
     * When true, targets failing carrier.m_142582_(target) are skipped before any chance is
     * rolled.
     */
    private static final ForgeConfigSpec.BooleanValue SPREAD_REQUIRES_LINE_OF_SIGHT = BUILDER
            .comment("Whether spread requires line of sight between carrier and target")
            .define("spreadRequiresLineOfSight", false);

    // --- Duration ---
    private static final ForgeConfigSpec.IntValue VIRUS_DURATION = BUILDER
            .comment("Duration (in ticks) of the virus effect when applied via item (1200 = 60 seconds)")
            .defineInRange("virusDuration", 1200, 20, Integer.MAX_VALUE);

    /**
     * Used for melee, passive and splash infections; only a direct virus arrow hit uses
     * virusDuration.
     */
    private static final ForgeConfigSpec.IntValue SPREAD_DURATION = BUILDER
            .comment("Duration (in ticks) of the virus when spread to a new entity (1000 = 50 seconds)")
            .defineInRange("spreadDuration", 1000, 20, Integer.MAX_VALUE);

    // --- Brewing ---
    private static final ForgeConfigSpec.BooleanValue REQUIRE_NETHER_STAR = BUILDER
            .comment("Whether brewing requires a second step: Unstable Virus + Nether Star → Virus. If false, Compound V + Wither Skull produces the final Virus directly.")
            .define("requireNetherStar", true);

    private static final ForgeConfigSpec.BooleanValue ALLOW_VIRUS_DUPLICATION = BUILDER
            .comment("Whether the virus can be duplicated by brewing Compound V with a stable Virus as ingredient (produces 1 virus per CV slot)")
            .define("allowVirusDuplication", true);

    // --- Arrow ---
    private static final ForgeConfigSpec.DoubleValue ARROW_SPLASH_RADIUS = BUILDER
            .comment("Radius (in blocks) around a virus arrow impact that can splash-infect nearby entities")
            .defineInRange("arrowSplashRadius", 3.0, 0.0, 16.0);

    /**
     * Rolled once per eligible entity in the splash box, separately from the direct hit, which
     * always infects.
     */
    private static final ForgeConfigSpec.DoubleValue ARROW_SPLASH_CHANCE = BUILDER
            .comment("Chance per entity within splash radius to be infected on arrow impact (0.01 = 1%)")
            .defineInRange("arrowSplashChance", 0.01, 0.0, 1.0);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    // Cached values — read these from game code instead of ForgeConfigSpec directly
    public static int damageInterval;
    public static double earlyDamage;
    public static double midDamage;
    public static double criticalDamage;
    public static double maxDamagePerTick;
    public static int resistantTierThreshold;
    public static double resistantDamageMultiplier;
    public static double spreadRadius;
    public static double spreadChance;
    public static int spreadCheckInterval;
    public static boolean spreadToPlayers;
    public static boolean spreadToMobs;
    public static boolean spreadRequiresLineOfSight;
    public static int virusDuration;
    public static int spreadDuration;
    public static boolean requireNetherStar;
    public static boolean allowVirusDuplication;
    public static double arrowSplashRadius;
    public static double arrowSplashChance;

    /**
     * ModConfigEvent covers both initial loading and reloading, and this handler does not filter
     * by config, so any such event recopies every value. Before it first runs the fields hold 0,
     * 0.0 or false.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        damageInterval = DAMAGE_INTERVAL.get();
        earlyDamage = EARLY_DAMAGE.get();
        midDamage = MID_DAMAGE.get();
        criticalDamage = CRITICAL_DAMAGE.get();
        maxDamagePerTick = MAX_DAMAGE_PER_TICK.get();
        resistantTierThreshold = RESISTANT_TIER_THRESHOLD.get();
        resistantDamageMultiplier = RESISTANT_DAMAGE_MULTIPLIER.get();
        spreadRadius = SPREAD_RADIUS.get();
        spreadChance = SPREAD_CHANCE.get();
        spreadCheckInterval = SPREAD_CHECK_INTERVAL.get();
        spreadToPlayers = SPREAD_TO_PLAYERS.get();
        spreadToMobs = SPREAD_TO_MOBS.get();
        spreadRequiresLineOfSight = SPREAD_REQUIRES_LINE_OF_SIGHT.get();
        virusDuration = VIRUS_DURATION.get();
        spreadDuration = SPREAD_DURATION.get();
        requireNetherStar = REQUIRE_NETHER_STAR.get();
        allowVirusDuplication = ALLOW_VIRUS_DUPLICATION.get();
        arrowSplashRadius = ARROW_SPLASH_RADIUS.get();
        arrowSplashChance = ARROW_SPLASH_CHANCE.get();
    }
}
