/*
 * Places plant block states around each origin passed to method_13151 and keeps per-dimension
 * cluster centers and bald positions in static maps, so later calls can space clusters apart and
 * skip marked spots. Each call picks a LushFeatureConfig for the origin's biome and applies
 * biome-specific early exits. One weighted roll then chooses a large-fern cluster, a tall-grass
 * cluster, a bald patch or a single plant at the origin, and a second pass tries single plants at
 * random offsets nearby. The maps are static and shared by all instances and threads, so their
 * lists and sets are synchronized views, locked while they are changed or copied. Any position
 * already in the bald set is reported as handled with nothing placed, and pruneOldData caps the
 * stored data at the end of each call.
 */
package com.galvario.lush.feature;

import com.mojang.serialization.Codec;
import com.galvario.lush.BiomeVegetationManager;
import com.galvario.lush.Lush;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6880;

/**
 * LushFeature generates lush vegetation throughout the world.
 * Supports various configuration options, special vegetation patterns, and biome-specific features.
 */
public class LushFeature extends class_3031<LushFeatureConfig> {
    
    // Constants for behavior tuning
    private static final int LARGE_FERN_CLUSTER_SIZE_MIN = 2;
    /**
     * The large-fern cluster size is MIN plus method_43048(MAX - MIN + 1), so the bound passed is
     * 3 - 2 + 1 = 2. RADIUS 2 gives a diamond of 12 candidate offsets around the center, and each
     * candidate is tried on a draw below CHANCE.
     */
    private static final int LARGE_FERN_CLUSTER_SIZE_MAX = 3;
    private static final int LARGE_FERN_CLUSTER_RADIUS = 2;
    private static final float LARGE_FERN_CLUSTER_CHANCE = 0.70f;
    
    /**
     * Tall-grass cluster sizes use the bound 9 - 4 + 1 = 6, and RADIUS 3 yields 24 candidate
     * offsets. A new center must keep SPACING from each stored center; the check compares a
     * squared value against 6 * 6 = 36.
     */
    private static final int TALL_GRASS_CLUSTER_SIZE_MIN = 4;
    private static final int TALL_GRASS_CLUSTER_SIZE_MAX = 9;
    private static final int TALL_GRASS_CLUSTER_RADIUS = 3;
    private static final float TALL_GRASS_CLUSTER_CHANCE = 0.85f;
    private static final int TALL_GRASS_CLUSTER_SPACING = 6;
    
    /**
     * Bald patch sizes use the bound 7 - 3 + 1 = 5 over the 40 offsets within Manhattan distance
     * 4. DENSITY is the acceptance threshold for each candidate, and SPACING 10 (squared, 100)
     * keeps patch centers apart.
     */
    private static final int BALD_PATCH_SIZE_MIN = 3;
    private static final int BALD_PATCH_SIZE_MAX = 7;
    private static final int BALD_PATCH_RADIUS = 4;
    private static final float BALD_PATCH_DENSITY = 0.9f; 
    private static final int BALD_PATCH_SPACING = 10;
    
    // Track important feature locations per dimension using thread-safe collections
    private static final Map<class_2960, List<class_2338>> tallGrassClusterCenters = new ConcurrentHashMap<>();
    /**
     * Keyed by dimension identifier like tallGrassClusterCenters, with entries appended in
     * placement order. pruneOldData trims it to the 50 newest, so spacing is enforced only against
     * recent patches.
     */
    private static final Map<class_2960, List<class_2338>> baldPatchCenters = new ConcurrentHashMap<>();
    /**
     * Every placement path returns true for positions in this set without writing anything.
     * Entries come from createBaldPatch and from scattered bald rolls in placeSingleVegetation,
     * and the set is cut to 250 members once it exceeds 500.
     */
    private static final Map<class_2960, Set<class_2338>> baldPositions = new ConcurrentHashMap<>();
    
    /**
     * The codec goes to the superclass unchanged. method_13151 takes its settings from
     * BiomeVegetationManager for the origin's biome, not from the context.
     */
    public LushFeature(Codec<LushFeatureConfig> configCodec) {
        super(configCodec);
    }
    
    /**
     * Returns true when something was placed or the origin is in the bald set, and false when a
     * biome rule skips the call or no placement succeeded. Steps: resolve dimension and biome,
     * ensure storage exists, apply skip rules, make one weighted choice for the origin, then run
     * extra single-plant attempts nearby and prune.
     */
    @Override
    public boolean method_13151(class_5821<LushFeatureConfig> context) {
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 pos = context.method_33655();
        
        class_5321<class_1937> worldKey = world.method_8410().method_27983();
        class_2960 dimensionId = worldKey.method_29177();
        
        // Initialize dimension-specific storage if needed
        tallGrassClusterCenters.computeIfAbsent(dimensionId, k -> Collections.synchronizedList(new ArrayList<>()));
        // All three maps get an entry for the dimension before any helper reads them. The helpers
        // still null-check, but without these entries nothing would be recorded.
        baldPatchCenters.computeIfAbsent(dimensionId, k -> Collections.synchronizedList(new ArrayList<>()));
        baldPositions.computeIfAbsent(dimensionId, k -> Collections.synchronizedSet(new HashSet<>()));
        
        class_6880<class_1959> biome = world.method_23753(pos);
        // The config comes from the origin's biome alone; offset positions in the second pass
        // reuse it even if they lie in another biome.
        LushFeatureConfig config = BiomeVegetationManager.getConfigForBiome(biome);
        
        // The flag holds when the biome has a registry key equal to one of the ten listed
        // class_1972 keys; a biome with no key never matches.
        boolean isSnowyBiome = biome.method_40230().isPresent() &&
            (biome.method_40230().get().equals(class_1972.field_35117) ||
             biome.method_40230().get().equals(class_1972.field_9454) ||
             biome.method_40230().get().equals(class_1972.field_9478) ||
             biome.method_40230().get().equals(class_1972.field_34472) ||
             biome.method_40230().get().equals(class_1972.field_34471) ||
             biome.method_40230().get().equals(class_1972.field_35115) ||
             biome.method_40230().get().equals(class_1972.field_34474) ||
             biome.method_40230().get().equals(class_1972.field_9435) ||
             biome.method_40230().get().equals(class_1972.field_9463) ||
             biome.method_40230().get().equals(class_1972.field_9453));
        
        if (isSnowyBiome) {
            // In those biomes, an origin holding field_10477 or field_10491 ends the call with
            // false. Otherwise a draw below 0.75 also skips, so only draws of 0.75 or more go on.
            if (world.method_8320(pos).method_27852(class_2246.field_10477) ||
                world.method_8320(pos).method_27852(class_2246.field_10491)) {
                return false;
            }
            
            if (random.method_43057() < 0.75f) {
                return false;
            }
        }
        
        // The field_9462 biome skips the whole call on draws below 0.35, and later gets fewer
        // extra attempts and a lower side-placement threshold.
        boolean isMushroomFieldBiome = biome.method_40230().isPresent() && 
            biome.method_40230().get().equals(class_1972.field_9462);
            
        if (isMushroomFieldBiome) {
            if (random.method_43057() < 0.35f) {
                if (Lush.isDebugEnabled()) {
                    Lush.debugLog("Skipping vegetation in mushroom field due to special case");
                }
                return false;
            }
        }
        
        // Logging only. "unknown" is printed when the biome has no key.
        if (Lush.isDebugEnabled()) {
            Lush.debugLog("Generating vegetation at " + pos + " in biome " +
                biome.method_40230().map(k -> k.method_29177().toString()).orElse("unknown"));
            Lush.debugLog("Using config: tallGrass=" + config.tallGrassChance() +
                ", fern=" + config.fernChance() + 
                ", largeFern=" + config.largeFernChance() +
                ", baldPatch=" + config.baldPatchChance() +
                ", scatteredBaldSpot=" + config.scatteredBaldSpotChance());
        }
        
        boolean placed = false;
        // Computed once from the origin's biome and passed to every placeSingleVegetation call, so
        // offsets use the plains branch too.
        boolean isPlainsBiome = biome.method_40230().isPresent() && 
                               biome.method_40230().get().equals(class_1972.field_9451);
        
        Set<class_2338> bald = baldPositions.get(dimensionId);
        // This check comes after the biome skips, so a bald origin in a listed snowy biome can
        // still return false first. Otherwise it returns true before any roll, and the extra
        // attempts do not run.
        if (bald != null && bald.contains(pos)) {
            return true; // Intentionally bald area
        }
        
        // One roll is compared with running sums of the largeFern, tallGrass and baldPatch
        // chances, so each outcome gets a band as wide as its own chance. Example: chances 0.1,
        // 0.2 and 0.05 give bands [0, 0.1), [0.1, 0.3) and [0.3, 0.35). A roll of 0.32 picks a
        // bald patch, and a roll of 0.5 falls through to a single plant.
        float roll = random.method_43057();
        float cumulativeProbability = 0.0f;
        
        cumulativeProbability += config.largeFernChance();
        boolean isLargeFern = roll < cumulativeProbability;
        
        cumulativeProbability += config.tallGrassChance();
        boolean isTallGrass = !isLargeFern && roll < cumulativeProbability;
        
        cumulativeProbability += config.baldPatchChance();
        boolean isBaldPatch = !isLargeFern && !isTallGrass && roll < cumulativeProbability;
        
        if (isLargeFern) {
            placed = generateLargeFernCluster(world, random, pos, dimensionId);
        } else if (isTallGrass && isValidTallGrassClusterLocation(pos, dimensionId)) {
            placed = generateTallGrassCluster(world, random, pos, dimensionId);
        } else if (isBaldPatch && isValidBaldPatchLocation(pos, dimensionId)) {
            // A bald patch writes no blocks. It only records positions, and this call counts it as
            // placed.
            createBaldPatch(random, pos, dimensionId);
            placed = true;
        } else {
            placed = placeSingleVegetation(world, random, pos, config, isPlainsBiome, true, true, dimensionId);
        }
        
        // Extra attempt counts are 3 + method_43048(4) for the field_9462 biome and 8 +
        // method_43048(8) for other biomes.
        int attempts;
        if (isMushroomFieldBiome) {
            attempts = 3 + random.method_43048(4);
        } else {
            attempts = 8 + random.method_43048(8);
        }
        
        for (int i = 0; i < attempts; i++) {
            // Offsets are method_43048(5) - 2 on the first and third axes, and the middle argument
            // stays 0. The placement checks then decide whether each offset spot is usable.
            int x = random.method_43048(5) - 2;
            int z = random.method_43048(5) - 2;
            class_2338 offsetPos = pos.method_10069(x, 0, z);
            
            boolean placedHere = placeSingleVegetation(world, random, offsetPos, config, isPlainsBiome, true, true, dimensionId);
            
            // Only these primary attempts can set the result; the side placements below are
            // ignored for it.
            if (placedHere)
                placed = true;
                
            // After each attempt, a further draw may add one side placement at method_43048(3) - 1
            // on each axis from the attempt position. The threshold is 0.2 in the field_9462 biome
            // and 0.4 elsewhere.
            if (isMushroomFieldBiome) {
                if (random.method_43057() < 0.2f) {
                    int sideX = random.method_43048(3) - 1;
                    int sideZ = random.method_43048(3) - 1;
                    class_2338 secondaryPos = offsetPos.method_10069(sideX, 0, sideZ);
                    placeSingleVegetation(world, random, secondaryPos, config, isPlainsBiome, true, true, dimensionId);
                }
            } else {
                if (random.method_43057() < 0.4f) {
                    int sideX = random.method_43048(3) - 1;
                    int sideZ = random.method_43048(3) - 1;
                    class_2338 secondaryPos = offsetPos.method_10069(sideX, 0, sideZ);
                    placeSingleVegetation(world, random, secondaryPos, config, isPlainsBiome, true, true, dimensionId);
                }
            }
        }
        
        // Cap the stored positions to limit memory use
        pruneOldData(dimensionId);
        
        return placed;
    }
    
    /**
     * Cleans up old positional data for a dimension to prevent excessive memory usage
     */
    private void pruneOldData(class_2960 dimensionId) {
        // Prune the center lists to prevent unlimited growth
        List<class_2338> centers = tallGrassClusterCenters.get(dimensionId);
        // The size is checked once without the lock and again inside it, because another thread
        // may trim the list in between. subList(0, size - 50).clear() drops the oldest entries:
        // with 53 entries, indexes 0 to 2 go and the 50 newest stay.
        if (centers != null && centers.size() > 50) {
            synchronized (centers) {
                if (centers.size() > 50) {
                    centers.subList(0, centers.size() - 50).clear();
                }
            }
        }
        
        List<class_2338> baldCenters = baldPatchCenters.get(dimensionId);
        // Same two-step trim for bald patch centers, keeping the 50 most recently added.
        if (baldCenters != null && baldCenters.size() > 50) {
            synchronized (baldCenters) {
                if (baldCenters.size() > 50) {
                    baldCenters.subList(0, baldCenters.size() - 50).clear();
                }
            }
        }
        
        // Prune the bald positions set
        Set<class_2338> baldPositionsSet = baldPositions.get(dimensionId);
        // Past 500 entries the set is cut down to 250 of its members. A HashSet iterates in hash
        // order, not insertion order, so which bald spots survive is arbitrary. Pruned positions
        // can then receive vegetation again.
        if (baldPositionsSet != null && baldPositionsSet.size() > 500) {
            // Trimming in place with retainAll under the lock keeps the same set object. The map
            // entry and any reference a running call already holds still point at the trimmed set.
            // With 501 entries, 251 are removed.
            synchronized (baldPositionsSet) {
                Set<class_2338> newSet = new HashSet<>();
                int count = 0;
                for (class_2338 baldPos : baldPositionsSet) {
                    // count is compared before it increments, so members 0 to 249 are copied and
                    // the 251st ends the loop.
                    if (count++ >= 250) break;
                    newSet.add(baldPos);
                }
                baldPositionsSet.retainAll(newSet);
            }
        }
    }
    
    /**
     * With no stored centers, any location is valid; otherwise it must keep the spacing from each
     * recent center.
     */
    private boolean isValidTallGrassClusterLocation(class_2338 pos, class_2960 dimensionId) {
        List<class_2338> centers = tallGrassClusterCenters.get(dimensionId);
        if (centers == null || centers.isEmpty()) {
            return true;
        }
        
        // Make a thread-safe copy to avoid concurrent modification problems
        List<class_2338> centersCopy;
        // Iterating a synchronized list requires its lock. Copying under the lock lets the
        // distance loop run without holding it.
        synchronized (centers) {
            centersCopy = new ArrayList<>(centers);
        }
        
        for (class_2338 center : centersCopy) {
            // method_40081 receives all three coordinates of the center, so the middle axis counts
            // too. The result must reach 36 to pass: a value of 36 is allowed, 35 is rejected.
            double distanceSquared = pos.method_40081(center.method_10263(), center.method_10264(), center.method_10260());
            if (distanceSquared < (TALL_GRASS_CLUSTER_SPACING * TALL_GRASS_CLUSTER_SPACING)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Same check as for tall grass with the larger spacing: the stored value must reach 10 * 10 =
     * 100 for each recent patch center.
     */
    private boolean isValidBaldPatchLocation(class_2338 pos, class_2960 dimensionId) {
        List<class_2338> centers = baldPatchCenters.get(dimensionId);
        if (centers == null || centers.isEmpty()) {
            return true;
        }
        
        // Thread-safe copy to avoid concurrent modification
        List<class_2338> centersCopy;
        synchronized (centers) {
            centersCopy = new ArrayList<>(centers);
        }
        
        for (class_2338 center : centersCopy) {
            double distanceSquared = pos.method_40081(center.method_10263(), center.method_10264(), center.method_10260());
            if (distanceSquared < (BALD_PATCH_SPACING * BALD_PATCH_SPACING)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Records the center in the patch-center list and the bald set, then marks shuffled neighbours
     * until patchSize positions are marked. The center counts for spacing even if few neighbours
     * get marked.
     */
    private void createBaldPatch(class_5819 random, class_2338 centerPos, class_2960 dimensionId) {
        List<class_2338> centers = baldPatchCenters.get(dimensionId);
        if (centers != null) {
            synchronized (centers) {
                centers.add(centerPos);
            }
        }
        
        if (Lush.isDebugEnabled()) {
            Lush.debugLog("Creating bald patch at " + centerPos);
        }
        
        // patchSize is 3 + method_43048(5), and the center counts as the first marked position.
        int patchSize = BALD_PATCH_SIZE_MIN + random.method_43048(BALD_PATCH_SIZE_MAX - BALD_PATCH_SIZE_MIN + 1);
        List<class_2338> patchPositions = new ArrayList<>();
        
        // Collects the 40 offsets with |x| + |z| <= 4, excluding the center. For example (2, 2)
        // and (4, 0) are included, while (3, 2) is not.
        for (int x = -BALD_PATCH_RADIUS; x <= BALD_PATCH_RADIUS; x++) {
            for (int z = -BALD_PATCH_RADIUS; z <= BALD_PATCH_RADIUS; z++) {
                if (x == 0 && z == 0) continue;
                
                if (Math.abs(x) + Math.abs(z) <= BALD_PATCH_RADIUS) {
                    patchPositions.add(centerPos.method_10069(x, 0, z));
                }
            }
        }
        
        // Shuffle with a seed drawn from the feature random
        Collections.shuffle(patchPositions, new Random(random.method_43054()));
        
        Set<class_2338> bald = baldPositions.get(dimensionId);
        if (bald != null) {
            synchronized (bald) {
                bald.add(centerPos);
            }
        }
        
        // Starting at 1 for the center, the loop stops once the count reaches patchSize. A size of
        // 5 marks the center plus 4 neighbours, or fewer if density draws fail across the whole
        // list.
        int markedPositions = 1;
        
        for (class_2338 pos : patchPositions) {
            if (markedPositions >= patchSize) break;
            
            // A candidate is accepted on a draw below 0.9. Rejected candidates are passed over,
            // not retried.
            if (random.method_43057() < BALD_PATCH_DENSITY) {
                if (bald != null) {
                    synchronized (bald) {
                        bald.add(pos);
                    }
                }
                markedPositions++;
                
                if (Lush.isDebugEnabled()) {
                    Lush.debugLog("Marked bald spot at " + pos);
                }
            }
        }
    }
    
    /**
     * Writes field_10214 at the center, then fills shuffled neighbours within radius 3. Returns
     * true for a bald center; otherwise it returns whether the center was placed. The center is
     * recorded for spacing only when it was placed.
     */
    private boolean generateTallGrassCluster(class_5281 world, class_5819 random, class_2338 centerPos, class_2960 dimensionId) {
        Set<class_2338> bald = baldPositions.get(dimensionId);
        if (bald != null && bald.contains(centerPos)) {
            return true;
        }
        
        boolean placed = false;
        
        // Neighbours are tried only after the center is placed, unlike generateLargeFernCluster,
        // which tries them either way.
        if (canPlaceTallPlantAt(world, centerPos)) {
            // Each tall plant writes the field_12607 half at the position and the field_12609 half
            // at its method_10084 neighbour, both with flag 3.
            world.method_8652(centerPos, class_2246.field_10214.method_9564()
                .method_11657(class_2320.field_10929, class_2756.field_12607), 3);
            world.method_8652(centerPos.method_10084(), class_2246.field_10214.method_9564()
                .method_11657(class_2320.field_10929, class_2756.field_12609), 3);
            placed = true;
            
            List<class_2338> centers = tallGrassClusterCenters.get(dimensionId);
            if (centers != null) {
                synchronized (centers) {
                    centers.add(centerPos);
                }
            }
            
            // The biome is looked up again at the center. Cluster size is 4 + method_43048(3) in
            // the field_9462 biome and 4 + method_43048(6) elsewhere.
            boolean isMushroomFieldBiome = world.method_23753(centerPos).method_40230().isPresent() && 
                world.method_23753(centerPos).method_40230().get().equals(class_1972.field_9462);
            
            int clusterSize;
            if (isMushroomFieldBiome) {
                clusterSize = 4 + random.method_43048(3);
            } else {
                clusterSize = TALL_GRASS_CLUSTER_SIZE_MIN + random.method_43048(TALL_GRASS_CLUSTER_SIZE_MAX - TALL_GRASS_CLUSTER_SIZE_MIN + 1);
            }
            
            List<class_2338> clusterPositions = new ArrayList<>();
            for (int x = -TALL_GRASS_CLUSTER_RADIUS; x <= TALL_GRASS_CLUSTER_RADIUS; x++) {
                for (int z = -TALL_GRASS_CLUSTER_RADIUS; z <= TALL_GRASS_CLUSTER_RADIUS; z++) {
                    if (x == 0 && z == 0) continue;
                    if (Math.abs(x) + Math.abs(z) <= TALL_GRASS_CLUSTER_RADIUS) {
                        clusterPositions.add(centerPos.method_10069(x, 0, z));
                    }
                }
            }
            
            // Shuffle with a seed drawn from the feature random
            Collections.shuffle(clusterPositions, new Random(random.method_43054()));
            
            // grassPlaced counts the center as 1, so a clusterSize of 4 adds at most 3 neighbours.
            int grassPlaced = 1;
            for (class_2338 pos : clusterPositions) {
                // Bald neighbours are skipped. In the field_9462 biome, a draw below 0.3 also
                // skips a neighbour, and that draw is made before the size check for every
                // non-bald candidate.
                if ((bald != null && bald.contains(pos)) || 
                    (isMushroomFieldBiome && random.method_43057() < 0.3f)) {
                    continue;
                }
                
                // Using continue rather than break keeps visiting candidates after the cluster is
                // full; for those, only the biome draw above is still consumed.
                if (grassPlaced >= clusterSize) continue;
                
                // A candidate is planted on a draw below 0.85 when canPlaceTallPlantAt accepts it.
                // Failed candidates do not count toward the size.
                if (random.method_43057() < TALL_GRASS_CLUSTER_CHANCE) {
                    if (canPlaceTallPlantAt(world, pos)) {
                        world.method_8652(pos, class_2246.field_10214.method_9564()
                            .method_11657(class_2320.field_10929, class_2756.field_12607), 3);
                        world.method_8652(pos.method_10084(), class_2246.field_10214.method_9564()
                            .method_11657(class_2320.field_10929, class_2756.field_12609), 3);
                        grassPlaced++;
                    }
                }
            }
        }
        
        return placed;
    }
    
    /**
     * Works like generateTallGrassCluster, but writes field_10313 with radius 2 and size 2 +
     * method_43048(2). Neighbours are tried even when the center fails, and the center is never
     * added to any center list. Returns true for a bald center or when any fern was placed.
     */
    private boolean generateLargeFernCluster(class_5281 world, class_5819 random, class_2338 centerPos, class_2960 dimensionId) {
        Set<class_2338> bald = baldPositions.get(dimensionId);
        if (bald != null && bald.contains(centerPos)) {
            return true;
        }
        
        boolean placed = false;
        
        if (canPlaceTallPlantAt(world, centerPos)) {
            world.method_8652(centerPos, class_2246.field_10313.method_9564()
                .method_11657(class_2320.field_10929, class_2756.field_12607), 3);
            world.method_8652(centerPos.method_10084(), class_2246.field_10313.method_9564()
                .method_11657(class_2320.field_10929, class_2756.field_12609), 3);
            placed = true;
        }
        
        boolean isMushroomFieldBiome = world.method_23753(centerPos).method_40230().isPresent() && 
            world.method_23753(centerPos).method_40230().get().equals(class_1972.field_9462);
        
        int clusterSize = LARGE_FERN_CLUSTER_SIZE_MIN + random.method_43048(LARGE_FERN_CLUSTER_SIZE_MAX - LARGE_FERN_CLUSTER_SIZE_MIN + 1);
        
        List<class_2338> clusterPositions = new ArrayList<>();
        for (int x = -LARGE_FERN_CLUSTER_RADIUS; x <= LARGE_FERN_CLUSTER_RADIUS; x++) {
            for (int z = -LARGE_FERN_CLUSTER_RADIUS; z <= LARGE_FERN_CLUSTER_RADIUS; z++) {
                if (x == 0 && z == 0) continue;
                if (Math.abs(x) + Math.abs(z) <= LARGE_FERN_CLUSTER_RADIUS) {
                    clusterPositions.add(centerPos.method_10069(x, 0, z));
                }
            }
        }
        
        // Shuffle with a seed drawn from the feature random
        Collections.shuffle(clusterPositions, new Random(random.method_43054()));
        
        // The count starts at 0 when the center failed, so neighbours alone can fill the size: a
        // size of 3 with a failed center allows three neighbours.
        int fernsPlaced = placed ? 1 : 0;
        for (class_2338 pos : clusterPositions) {
            if ((bald != null && bald.contains(pos)) || 
                (isMushroomFieldBiome && random.method_43057() < 0.3f)) {
                continue;
            }
            
            if (fernsPlaced >= clusterSize) continue;
            
            // Candidates are accepted on draws below 0.7 and must pass canPlaceTallPlantAt. Only
            // then do they count and set the result.
            if (random.method_43057() < LARGE_FERN_CLUSTER_CHANCE) {
                if (canPlaceTallPlantAt(world, pos)) {
                    world.method_8652(pos, class_2246.field_10313.method_9564()
                        .method_11657(class_2320.field_10929, class_2756.field_12607), 3);
                    world.method_8652(pos.method_10084(), class_2246.field_10313.method_9564()
                        .method_11657(class_2320.field_10929, class_2756.field_12609), 3);
                    fernsPlaced++;
                    placed = true;
                }
            }
        }
        
        return placed;
    }
    
    /**
     * Decides one position. Returns true for bald spots and skipped rolls as well as for
     * placements, and false only when no chosen plant fits. Every call in this class passes true
     * for both disable flags, so the weighted roll below compares only against fernChance.
     */
    private boolean placeSingleVegetation(class_5281 world, class_5819 random, class_2338 pos, LushFeatureConfig config, 
                                         boolean isPlainsBiome, boolean disableLargeFern, boolean disableTallGrass,
                                         class_2960 dimensionId) {
        Set<class_2338> bald = baldPositions.get(dimensionId);
        if (bald != null && bald.contains(pos)) {
            return true; // Intentionally bald spot
        }
        
        boolean isMushroomFieldBiome = world.method_23753(pos).method_40230().isPresent() && 
            world.method_23753(pos).method_40230().get().equals(class_1972.field_9462);
            
        if (isMushroomFieldBiome) {
            // Positions skipped here are not added to the bald set, so a later call may still
            // plant them.
            if (random.method_43057() < 0.3f) {
                return true; // 30% chance of leaving completely bald in mushroom fields
            }
        }
        
        float scatteredBaldChance = config.scatteredBaldSpotChance();
        // A draw below scatteredBaldSpotChance adds the position to the bald set, and later calls
        // in this dimension skip it until pruning removes it.
        if (random.method_43057() < scatteredBaldChance) {
            if (bald != null) {
                synchronized (bald) {
                    bald.add(pos);
                }
            }
            return true;
        }
        
        // In plains, a draw below 0.10 with tall grass enabled tries field_10214. Every other path
        // tries field_10479, and if the tall attempt fails, the final check still tries
        // field_10479 at the same spot.
        if (isPlainsBiome) {
            float roll = random.method_43057();
            
            if (roll < 0.10f && !disableTallGrass) {
                if (canPlaceTallPlantAt(world, pos)) {
                    world.method_8652(pos, class_2246.field_10214.method_9564()
                        .method_11657(class_2320.field_10929, class_2756.field_12607), 3);
                    world.method_8652(pos.method_10084(), class_2246.field_10214.method_9564()
                        .method_11657(class_2320.field_10929, class_2756.field_12609), 3);
                    return true;
                }
            } else if (roll < 0.60f) {
                if (canPlaceShortPlantAt(world, pos)) {
                    world.method_8652(pos, class_2246.field_10479.method_9564(), 3);
                    return true;
                }
            } else {
                if (canPlaceShortPlantAt(world, pos)) {
                    world.method_8652(pos, class_2246.field_10479.method_9564(), 3);
                    return true;
                }
            }
            
            if (canPlaceShortPlantAt(world, pos)) {
                world.method_8652(pos, class_2246.field_10479.method_9564(), 3);
                return true;
            }
            
            return false;
        }
        
        // The roll is compared with running sums of the enabled shares only. Example with both
        // flags true and fernChance 0.3: a roll of 0.2 picks field_10112, and a roll of 0.6 picks
        // nothing and reaches the field_10479 fallback.
        float roll = random.method_43057();
        float cumulativeProbability = 0.0f;
        
        boolean isLargeFern = false;
        if (!disableLargeFern) {
            cumulativeProbability += config.largeFernChance();
            isLargeFern = roll < cumulativeProbability;
        }
        
        boolean isTallGrass = false;
        if (!disableTallGrass) {
            cumulativeProbability += config.tallGrassChance();
            isTallGrass = !isLargeFern && roll < cumulativeProbability;
        }
        
        cumulativeProbability += config.fernChance();
        boolean isFern = !isLargeFern && !isTallGrass && roll < cumulativeProbability;
        
        // When no kind was picked, the field_9462 biome gets one more skip on draws below 0.25,
        // and the position is not recorded.
        if (isMushroomFieldBiome && !isLargeFern && !isTallGrass && !isFern) {
            if (random.method_43057() < 0.25f) {
                return true; // 25% chance of leaving completely bald in mushroom fields
            }
        }
        
        // If the picked kind cannot be placed here, control falls through to the later checks and
        // ends at the field_10479 fallback.
        if (isLargeFern && canPlaceTallPlantAt(world, pos)) {
            world.method_8652(pos, class_2246.field_10313.method_9564()
                .method_11657(class_2320.field_10929, class_2756.field_12607), 3);
            world.method_8652(pos.method_10084(), class_2246.field_10313.method_9564()
                .method_11657(class_2320.field_10929, class_2756.field_12609), 3);
            return true;
        }
        
        if (isTallGrass && canPlaceTallPlantAt(world, pos)) {
            world.method_8652(pos, class_2246.field_10214.method_9564()
                .method_11657(class_2320.field_10929, class_2756.field_12607), 3);
            world.method_8652(pos.method_10084(), class_2246.field_10214.method_9564()
                .method_11657(class_2320.field_10929, class_2756.field_12609), 3);
            return true;
        }
        
        if (isFern && canPlaceShortPlantAt(world, pos)) {
            world.method_8652(pos, class_2246.field_10112.method_9564(), 3);
            return true;
        }
        
        // Fallback for any position that passed the earlier rolls: field_10479 is written whenever
        // canPlaceShortPlantAt accepts it.
        if (canPlaceShortPlantAt(world, pos)) {
            world.method_8652(pos, class_2246.field_10479.method_9564(), 3);
            return true;
        }
        
        return false;
    }
    
    /**
     * The position must satisfy method_26215 and be neither field_10477 nor field_10491. The block
     * at method_10074 must be one of the listed blocks; in the field_9462 biome only field_10402
     * qualifies.
     */
    private boolean canPlaceShortPlantAt(class_5281 world, class_2338 pos) {
        class_2680 currentState = world.method_8320(pos);
        
        if (!currentState.method_26215() || 
            currentState.method_27852(class_2246.field_10477) || 
            currentState.method_27852(class_2246.field_10491)) {
            return false;
        }
        
        class_2338 blockAboveGround = pos.method_10074().method_10084();
        if (world.method_8320(blockAboveGround).method_27852(class_2246.field_10477)) {
            return false;
        }
        
        class_2680 blockBelow = world.method_8320(pos.method_10074());
        
        boolean isMushroomFieldBiome = world.method_23753(pos).method_40230().isPresent() && 
            world.method_23753(pos).method_40230().get().equals(class_1972.field_9462);
        
        // The biome is read at this position, so the soil rule follows each offset's own biome
        // rather than the origin's.
        if (isMushroomFieldBiome) {
            return blockBelow.method_27852(class_2246.field_10402); // Mycelium block
        }
        
        return blockBelow.method_27852(class_2246.field_10219) || // Grass block
               blockBelow.method_27852(class_2246.field_10520) || // Podzol
               blockBelow.method_27852(class_2246.field_10566) || // Dirt
               blockBelow.method_27852(class_2246.field_10253) || // Coarse dirt
               blockBelow.method_27852(class_2246.field_10402); // Mycelium
    }
    
    /**
     * Same soil rules as canPlaceShortPlantAt. In addition, both the position and its method_10084
     * neighbour must satisfy method_26215 and be neither field_10477 nor field_10491, since each
     * receives one half.
     */
    private boolean canPlaceTallPlantAt(class_5281 world, class_2338 pos) {
        class_2680 currentState = world.method_8320(pos);
        class_2680 upperState = world.method_8320(pos.method_10084());
        
        if (!currentState.method_26215() || !upperState.method_26215() ||
            currentState.method_27852(class_2246.field_10477) || 
            currentState.method_27852(class_2246.field_10491) ||
            upperState.method_27852(class_2246.field_10477) || 
            upperState.method_27852(class_2246.field_10491)) {
            return false;
        }
        
        class_2338 blockAboveGround = pos.method_10074().method_10084();
        if (world.method_8320(blockAboveGround).method_27852(class_2246.field_10477)) {
            return false;
        }
        
        class_2680 blockBelow = world.method_8320(pos.method_10074());
        
        boolean isMushroomFieldBiome = world.method_23753(pos).method_40230().isPresent() && 
            world.method_23753(pos).method_40230().get().equals(class_1972.field_9462);
        
        if (isMushroomFieldBiome) {
            return blockBelow.method_27852(class_2246.field_10402); // Mycelium block
        }
        
        return blockBelow.method_27852(class_2246.field_10219) || // Grass block
               blockBelow.method_27852(class_2246.field_10520) || // Podzol
               blockBelow.method_27852(class_2246.field_10566) || // Dirt
               blockBelow.method_27852(class_2246.field_10253) || // Coarse dirt
               blockBelow.method_27852(class_2246.field_10402); // Mycelium
    }
}
