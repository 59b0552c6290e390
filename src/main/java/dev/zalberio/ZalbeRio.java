/*
 * Fabric entry point; initialization only calls HuntEnchantments.register.
 */
package dev.zalberio;

import dev.zalberio.api.HuntEnchantments;

import net.fabricmc.api.ModInitializer;

public final class ZalbeRio implements ModInitializer {
    @Override
    public void onInitialize() {
        HuntEnchantments.register();
    }
}
