// Stand-in for Fabric API's AttachmentType: an identified value kept per entity.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

public record AttachmentType<A>(class_2960 identifier, Codec<A> persistenceCodec, boolean copyOnDeath) {
}
