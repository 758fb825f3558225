/*
 * Places a random number of blocks around a surface point, each drawn from a fixed list of seven
 * states. Its settings are looked up per biome from BiomeRockManager instead of coming from the
 * context's config. After a chance gate, findSurfacePosition locates an anchor and then a surface
 * spot for each scattered candidate, and canPlaceRockAt adds a clearance test. placeRock then sets
 * the block and may add a second one beside it. The result is true as soon as one block has been
 * set.
 */
package com.galvario.lush.feature;

import com.mojang.serialization.Codec;
import com.galvario.lush.BiomeRockManager;
import com.galvario.lush.Lush;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3481;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class RockFeature extends class_3031<RockFeatureConfig> {
    /**
     * Both draws in placeRock index by ROCK_TYPES.length, so entries can be added or removed
     * without other edits.
     */
    private static final class_2680[] ROCK_TYPES = new class_2680[] {
            class_2246.field_10454.method_9564(),
            class_2246.field_10351.method_9564(),
            class_2246.field_10016.method_9564(),
            class_2246.field_10189.method_9564(),
            class_2246.field_10507.method_9564(),
            class_2246.field_10405.method_9564(),
            class_2246.field_28890.method_9564()
    };

    public RockFeature(Codec<RockFeatureConfig> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean method_13151(class_5821<RockFeatureConfig> context) {
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 pos = context.method_33655();

        // The context's config parameter is never read; this per-biome config decides the chance
        // and the count.
        RockFeatureConfig config = BiomeRockManager.getConfigForBiome(world.method_23753(pos));

        if (random.method_43057() >= config.rockChance()) {
            return false;
        }
        
        class_2338 placePos = findSurfacePosition(world, pos);
        if (placePos == null) return false;

        // The draw bound is max(1, max - min) + 1, so it is at least 2 even when min equals max.
        // With the defaults 1 and 3, the bound is 3 and the draw is added to 1.
        int rockCount = config.minRocksPerChunk() + 
                       random.method_43048(Math.max(1, config.maxRocksPerChunk() - config.minRocksPerChunk()) + 1);
        
        // Dividing by 0.1 makes the density exceed 20 only when rockChance exceeds 2.0. The
        // default 0.1 gives 1.0 and keeps the radius at 8.
        float estimatedGlobalDensity = config.rockChance() / 0.1f;

        int searchRadius = 8;
        if (estimatedGlobalDensity > 20.0f) searchRadius = 16;
        
        if (Lush.isDebugEnabled()) {
            Lush.debugLog("Attempting to place " + rockCount + " rocks in " + 
                world.method_23753(pos).method_40230().map(biomeKey -> biomeKey.method_29177().toString()).orElse("unknown") + 
                " biome (chance: " + config.rockChance() + ", search radius: " + searchRadius + ")");
        }

        boolean placed = false;
        
        for (int i = 0; i < rockCount; i++) {
            // Subtracting two equally bounded draws centres the offsets on the anchor, so small
            // offsets are more likely than large ones.
            int offsetX = random.method_43048(searchRadius) - random.method_43048(searchRadius);
            int offsetZ = random.method_43048(searchRadius) - random.method_43048(searchRadius);
            
            class_2338 rockPos = placePos.method_10069(offsetX, 0, offsetZ);
            // The y offset is 0, so each candidate is re-surfaced in its own column. Candidates
            // with no suitable ground come back null and are skipped.
            rockPos = findSurfacePosition(world, rockPos);
            
            if (rockPos != null && canPlaceRockAt(world, rockPos)) {
                // placeRock only ever returns true, so any candidate that passes both checks marks
                // the call as successful.
                placed |= placeRock(world, rockPos, random);
            }
        }

        return placed;
    }
    
    // Scans downward from the surface (capped at y=100); returns null if no suitable ground is found.
    private class_2338 findSurfacePosition(class_5281 world, class_2338 pos) {
        // Starts at the heightmap value, the first air above the top block; in columns taller than
        // 100 it starts at 100 instead.
        class_2338 checkPos = new class_2338(pos.method_10263(), 
                Math.min(world.method_8624(class_2902.class_2903.field_13194, pos.method_10263(), pos.method_10260()), 100), 
                pos.method_10260());
        
        while (checkPos.method_10264() > world.method_31607()) {
            class_2338 downPos = checkPos.method_10074();
            class_2680 downState = world.method_8320(downPos);
            
            // Accepts the first position, scanning down, whose lower neighbour is suitable ground
            // and which itself passes method_26215.
            if (isSuitableGround(downState) && world.method_8320(checkPos).method_26215()) {
                return checkPos;
            }
            
            checkPos = checkPos.method_10074();
        }
        
        return null;
    }
    
    private boolean isSuitableGround(class_2680 state) {
        return !state.method_26215() && 
               (state.method_26164(class_3481.field_29822) || 
                state.method_26164(class_3481.field_28992) || 
                state.method_27852(class_2246.field_10255) || 
                state.method_27852(class_2246.field_10102) || 
                state.method_27852(class_2246.field_10534) ||
                state.method_27852(class_2246.field_10219)) &&
               state.method_26206(null, null, class_2350.field_11036);
    }
    
    /**
     * findSurfacePosition already applied the first test to this same position, so this
     * effectively adds only the check on the position above.
     */
    private boolean canPlaceRockAt(class_5281 world, class_2338 pos) {
        return world.method_8320(pos).method_26215() && 
               world.method_8320(pos.method_10084()).method_26215();
    }
    
    private boolean placeRock(class_5281 world, class_2338 pos, class_5819 random) {
        class_2680 rockState = ROCK_TYPES[random.method_43048(ROCK_TYPES.length)];
        
        // Below 0.15 the state gets field_12682, otherwise field_12681; only field_12682 can lead
        // to a detail rock.
        rockState = rockState.method_11657(class_2482.field_11501, 
                random.method_43057() < 0.15f ? 
                class_2771.field_12682 : 
                class_2771.field_12681);
        
        world.method_8652(pos, rockState, 3);
        
        if (Lush.isDebugEnabled()) {
            Lush.debugLog("Placed rock at " + pos + " of type " + rockState.method_26204().method_9518().getString());
        }
        
        // Requires a fresh draw below 0.4 on top of the earlier field_12682 choice, so the two
        // thresholds stack.
        if (random.method_43057() < 0.4f && rockState.method_11654(class_2482.field_11501) == class_2771.field_12682) {
            class_2350 dir = class_2350.class_2353.field_11062.method_10183(random);
            class_2338 adjacentPos = pos.method_10093(dir);
            
            // Unlike isSuitableGround, this support test passes the real world and position and
            // accepts any block type.
            if (world.method_8320(adjacentPos).method_26215() && 
                world.method_8320(adjacentPos.method_10074()).method_26206(world, adjacentPos.method_10074(), class_2350.field_11036)) {
                
                // Detail rocks always take field_12681, so they never lead to further detail
                // rocks.
                class_2680 smallRock = ROCK_TYPES[random.method_43048(ROCK_TYPES.length)]
                        .method_11657(class_2482.field_11501, class_2771.field_12681);
                        
                world.method_8652(adjacentPos, smallRock, 3);
                
                if (Lush.isDebugEnabled()) {
                    Lush.debugLog("Placed detail rock at " + adjacentPos);
                }
            }
        }
        
        return true;
    }
}
